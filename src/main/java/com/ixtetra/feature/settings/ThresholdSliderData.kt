/*
 * Bundles a slider's title, description, integer value, change callback, float range and step
 * count.
 */
package com.ixtetra.feature.settings

import kotlin.ranges.ClosedFloatingPointRange

data class ThresholdSliderData(
    val title: String,
    val description: String,
    val value: Int,
    val onValueChange: (Int) -> Unit,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int
)
