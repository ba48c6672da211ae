package com.ixtetra.feature.settings

import androidx.compose.ui.Modifier

/**
 * Grouped data class for BatteryImpactCard parameters.
 */
data class BatteryImpactCardData(
    val impactLevel: BatteryImpactLevel,
    val modifier: Modifier = Modifier
)
