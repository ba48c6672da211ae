/*
 * Combines a nullable location UI state with dismissal and prior-request flags.
 */
package com.ixtetra.feature.home.components

import com.ixtetra.feature.home.state.LocationUiState

data class LocationBannerState(
    val locationUiState: LocationUiState?,
    val isDismissed: Boolean,
    val hasRequestedBefore: Boolean
)
