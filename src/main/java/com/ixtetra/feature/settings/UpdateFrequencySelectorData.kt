package com.ixtetra.feature.settings

import androidx.compose.ui.Modifier
import com.ixtetra.core.data.location.LocationUpdateFrequency

/**
 * Data class for update frequency selector configuration.
 * Groups all UI-related data for the frequency selector component.
 */
data class UpdateFrequencySelectorData(
    val currentFrequency: LocationUpdateFrequency,
    val onFrequencyChange: (LocationUpdateFrequency) -> Unit,
    val modifier: Modifier = Modifier
)
