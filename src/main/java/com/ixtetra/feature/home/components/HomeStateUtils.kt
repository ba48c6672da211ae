package com.ixtetra.feature.home.components

import com.ixtetra.feature.home.HomeContract
import com.ixtetra.feature.home.state.HomeError
import com.ixtetra.feature.home.state.HomeUiState
import com.ixtetra.feature.home.state.LocationUiState
import com.ixtetra.feature.home.state.SyncStatusFormatter
import java.time.Clock

/**
 * Extension function to convert HomeContract.State to the UI-facing HomeUiState.
 *
 * Performs necessary transformations:
 * - Maps sync caption fields from LocationUiState or computes basic sync status
 * - Flattens nested token structures
 * - Maps error state to simplified HomeError type
 *
 * @param isLocationEnabled Current location enabled state from device settings
 * @param isLocationBannerDismissed Whether the user has dismissed the location permission banner
 * @return HomeUiState suitable for UI consumption
 */
fun HomeContract.State.toHomeUiState(
    isLocationEnabled: Boolean,
    isLocationBannerDismissed: Boolean
): HomeUiState {
    // Derive sync caption from LocationUiState if available, otherwise compute it
    val (syncCaption, a11ySyncCaption) = computeSyncCaption(this, isLocationEnabled)

    // Only the message is kept. Every ErrorState becomes HomeError.Unknown, and a null error gives
    // null.
    val homeError = mapErrorState(error)

    // inviteToken is flattened to its token string, or null when absent. locationEnabled comes
    // from the parameter, not from the state.
    return HomeUiState(
        // Token (extracted from nested structure)
        inviteToken = inviteToken?.token,
        inviteUrl = inviteUrl,
        qrBitmap = qrBitmap,
        // Sync/location info
        lastSyncedMs = lastLocationTimestampMs,
        placeName = placeName,
        countryCode = countryCode,
        latitude = latitude,
        longitude = longitude,
        syncCaption = syncCaption,
        a11ySyncCaption = a11ySyncCaption,
        isLocationOn = isLocationEnabled,
        isLocationBannerDismissed = isLocationBannerDismissed,
        // Unread count for bell badge
        unreadCount = unreadCount,
        // Error handling
        error = homeError,
        // Loading states
        isLoading = isLoading,
        isRefreshing = isRefreshing
    )
}

/**
 * Computes sync caption and accessibility caption.
 *
 * If LocationUiState is active, uses its pre-formatted sync caption;
 * otherwise formats it with SyncStatusFormatter.formatSyncStatus().
 *
 * @param state Current HomeContract.State
 * @param isLocationEnabled Whether location permissions are enabled
 * @return Pair<syncCaption, a11ySyncCaption>
 * @see SyncStatusFormatter.formatSyncStatus for the underlying formatting logic
 */
private fun computeSyncCaption(
    state: HomeContract.State,
    isLocationEnabled: Boolean
): Pair<String, String> {
    // If LocationUiState is available, use its pre-formatted sync caption
    val locationUiState = state.locationUiState
    // An Active location state wins even when isLocationEnabled is false. Its captions are used
    // as-is, and the formatter is skipped.
    if (locationUiState is LocationUiState.Active) {
        return locationUiState.syncCaption to locationUiState.a11ySyncCaption
    }

    // Otherwise, use the shared formatter
    val syncStatusOutput = SyncStatusFormatter.formatSyncStatus(
        lastSyncedEpochMs = state.lastLocationTimestampMs,
        placeName = state.placeName,
        clock = Clock.systemDefaultZone(),
        isLocationEnabled = isLocationEnabled
    )

    // Both captions come from one formatter call with the system default zone clock, so they
    // depend on the device time zone and the current time. They are recomputed on every mapping
    // call.
    return syncStatusOutput.caption to syncStatusOutput.a11yCaption
}

/**
 * Maps ErrorState from HomeContract to simplified HomeError for UI.
 *
 * Maps ErrorState.message to HomeError.Unknown.
 *
 * @param errorState Raw error from state machine
 * @return HomeError, or null when there is no error
 */
private fun mapErrorState(errorState: HomeContract.ErrorState?): HomeError? {
    return errorState?.let {
        HomeError.Unknown(it.message)
    }
}
