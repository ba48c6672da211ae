package com.ixtetra.feature.home.data

import kotlinx.coroutines.flow.Flow

/**
 * Abstraction for HomeScreen-specific preference storage.
 */
interface HomePreferences {
    /**
     * Whether the user has already been asked for location permission.
     */
    val hasRequestedLocationPermission: Flow<Boolean>

    /**
     * Each setter writes the value that the Flow property declared just above it exposes.
     */
    suspend fun setHasRequestedLocationPermission(hasRequested: Boolean)

    /**
     * Whether a background location permission flow is in progress.
     */
    val backgroundPermissionFlowInProgress: Flow<Boolean>

    suspend fun setBackgroundPermissionFlowInProgress(inProgress: Boolean)

    /**
     * Whether the location grant banner has been dismissed.
     */
    val locationBannerDismissed: Flow<Boolean>

    suspend fun setLocationBannerDismissed(dismissed: Boolean)

    /**
     * Whether the notification permission prompt has been dismissed.
     */
    val notificationPermissionPromptDismissed: Flow<Boolean>

    suspend fun setNotificationPermissionPromptDismissed(dismissed: Boolean)
}
