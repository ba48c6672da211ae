package com.ixtetra.feature.settings

import androidx.compose.ui.Modifier

/** Grouped parameters for the cooldown slider section. */
data class CooldownSliderData(
    val title: String,
    val description: String,
    val value: Int,
    val onValueChange: (Int) -> Unit,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int,
    val modifier: Modifier = Modifier,
)
