/*
 * Groups Event subtypes into categories with type checks so FirebaseAnalyticsClient can route
 * them; each function returns true only for the subtypes listed in its when and false for all
 * others. The groups are disjoint, so an event answers true to at most one function.
 */
package com.ixtetra.core.analytics

internal object EventTypeClassifier {
    
    fun isInviteEvent(event: Event): Boolean {
        return when (event) {
            is Event.InviteLinkOpened,
            is Event.InviteTokenFailed,
            is Event.InviteRegenerated,
            is Event.InviteRegenerateFailed,
            is Event.InviteValidationSucceeded,
            is Event.InviteValidationFailed,
            is Event.InviteAccepted,
            is Event.InviteDeclined,
            is Event.InviteAcceptanceFailed -> true
            else -> false
        }
    }
    
    fun isFriendEvent(event: Event): Boolean {
        return when (event) {
            is Event.FriendRequestSent,
            is Event.FriendRequestAccepted -> true
            else -> false
        }
    }
    
    fun isNotificationEvent(event: Event): Boolean {
        return when (event) {
            is Event.NotificationReceived,
            is Event.NotificationDismissed,
            is Event.MarkAllAsRead,
            is Event.NotificationMuted,
            is Event.NotificationSnoozed,
            is Event.NotificationTypeTurnedOff -> true
            else -> false
        }
    }
    
    /**
     * Home and location banner events share one group; the caller splits them again by type, so a
     * subtype added here must also be handled in that split.
     */
    fun isHomeOrLocationEvent(event: Event): Boolean {
        return when (event) {
            is Event.HomeShown,
            is Event.RetryAttempt,
            is Event.SettingsOpened,
            is Event.LocationBannerShown,
            is Event.LocationBannerEnableClicked,
            is Event.LocationBannerDismissed -> true
            else -> false
        }
    }
    
    /**
     * Share events and version or update events are grouped together and separated later by the
     * caller, in the same way as the home group.
     */
    fun isShareOrUpdateEvent(event: Event): Boolean {
        return when (event) {
            is Event.InviteShareClicked,
            is Event.InviteShareFailed,
            is Event.VersionCheckStarted,
            is Event.VersionCheckSuccess,
            is Event.VersionCheckFailed,
            is Event.UpdateDialogShown,
            is Event.UpdateDialogDismissed,
            is Event.UpdateDownloadTapped,
            is Event.UpdateInstallStarted,
            is Event.UpdateInstallFailed -> true
            else -> false
        }
    }
}
