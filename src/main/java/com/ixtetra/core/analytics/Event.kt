/*
 * Defines a closed set of analytics events as one sealed interface. Events with no details are
 * data objects, each a single instance, while events that carry details are data classes holding
 * strings, booleans or numbers. Because the interface is sealed, a `when` over Event with no else
 * branch has to handle every case, so adding an event makes such a `when` fail to compile until it
 * is updated.
 */
package com.ixtetra.core.analytics

/**
 * Analytics events.
 */
sealed interface Event {
    // App lifecycle
    data object AppOpen : Event
    data object HomeShown : Event
    data object LoginSuccess : Event
    data object RetryAttempt : Event

    // Notification lifecycle
    data object NotificationReceived : Event
    /**
     * Data class equality compares both fields, so two dismissals of the same type with different
     * reasons are unequal values.
     */
    data class NotificationDismissed(val type: String, val reason: String) : Event
    data class NotificationSnoozed(val type: String) : Event
    data object MarkAllAsRead : Event
    data class NotificationMuted(val type: String) : Event

    // Settings / toggles
    data object SettingsOpened : Event
    data class NotificationTypeTurnedOff(val type: String) : Event

    // System permissions
    data class PermissionDecision(val permission: String, val granted: Boolean) : Event

    // Invites
    data class InviteRegenerated(val reason: String) : Event
    data class InviteRegenerateFailed(val reason: String) : Event
    data class InviteShareClicked(val surface: String, val method: String) : Event
    data class InviteShareFailed(val reason: String) : Event

    // Deep links / invite acceptance
    data object DeepLinkVerified : Event
    data class InviteValidationFailed(val reason: String) : Event
    data object InviteValidationSucceeded : Event
    data object InviteAccepted : Event
    data class InviteAcceptanceFailed(val reason: String) : Event
    data object InviteDeclined : Event
    data class InviteLinkOpened(val source: String) : Event

    // Invite tokens / QR
    data class QrGenerationFailed(val reason: String) : Event
    data class InviteTokenFailed(val reason: String) : Event

    // Friend requests
    data class FriendRequestSent(val toUserId: String) : Event
    data class FriendRequestAccepted(val byUserId: String) : Event

    // In-app update
    data class VersionCheckStarted(val currentVersionCode: Int) : Event
    /**
     * The version code is an Int and the duration a Long, so VersionCheckSuccess(42, 350L) carries
     * both values unchanged.
     */
    data class VersionCheckSuccess(val latestVersionCode: Int, val durationMs: Long) : Event
    data class VersionCheckFailed(val errorMessage: String) : Event
    data class UpdateDialogShown(val updateType: String, val newVersion: String) : Event
    data class UpdateDialogDismissed(val newVersion: String) : Event
    data class UpdateDownloadTapped(val newVersion: String) : Event
    data class UpdateInstallStarted(val newVersion: String) : Event
    data class UpdateInstallFailed(val reason: String) : Event

    // Location services banner
    data object LocationBannerShown : Event
    /**
     * A data object's generated toString returns its simple name, here
     * "LocationBannerEnableClicked".
     */
    data object LocationBannerEnableClicked : Event
    data object LocationBannerDismissed : Event
}
