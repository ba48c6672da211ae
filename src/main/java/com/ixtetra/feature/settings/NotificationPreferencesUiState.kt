package com.ixtetra.feature.settings

import com.ixtetra.core.data.notification.NotificationPreferences

// ── UI State ────────────────────────────────────────────────

/**
 * Defines a model for holding UI state related to notification preferences and
 * tracking alongside notification-related information.
 *
 * This data class encompasses information such as the current notification
 * preferences of the user, a loading flag indicating ongoing data retrieval,
 * a saving flag for when changes are being applied, an error message for any
 * failures encountered, a flag indicating the registration status of the FCM
 * token, the timestamp of the last notification test conducted, and a flag
 * showing whether the user has granted necessary permissions for notifications.
 *
 * @property preferences The notification preferences of the user, default values are provided.
 * @property isLoading Indicates if data is currently being loaded.
 * @property isSaving Indicates if changes are being saved.
 * @property errorMessage An optional error message to convey any issues.
 * @property fcmTokenRegistered Indicates if the FCM token is successfully registered.
 * @property lastNotificationTest The timestamp of the last notification test sent.
 * @property permissionGranted Indicates if the user has allowed necessary permissions.
 */
data class NotificationPreferencesUiState(
    val preferences: NotificationPreferences = NotificationPreferences(),
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val errorMessage: String? = null,
    val fcmTokenRegistered: Boolean = false,
    val lastNotificationTest: Long? = null,
    val permissionGranted: Boolean = false
)
