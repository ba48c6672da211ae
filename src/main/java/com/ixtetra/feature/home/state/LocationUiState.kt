/*
 * Models the home screen's location section as one of four fixed object states, or an Active state
 * carrying optional sync and position data.
 */
package com.ixtetra.feature.home.state

sealed interface LocationUiState {
    data object PermissionMissing : LocationUiState
    data object PermanentlyDenied : LocationUiState
    data object ServicesOff : LocationUiState
    data object PreciseUpgrade : LocationUiState
    /**
     * Sync time, place and coordinates may each be null, but both captions are required, so the UI
     * always has text to show.
     */
    data class Active(
        val lastSyncedMs: Long?,
        val placeName: String?,
        val latitude: Double?,
        val longitude: Double?,
        // Pre-formatted user-facing captions.
        val syncCaption: String,
        val a11ySyncCaption: String,
    ) : LocationUiState
}
