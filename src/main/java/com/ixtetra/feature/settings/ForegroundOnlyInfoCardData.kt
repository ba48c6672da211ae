package com.ixtetra.feature.settings

import androidx.compose.ui.Modifier

/** Carrier data for the foreground-only notice card. */
data class ForegroundOnlyInfoCardData(
    val onEnableBackground: () -> Unit,
    val modifier: Modifier = Modifier,
)
