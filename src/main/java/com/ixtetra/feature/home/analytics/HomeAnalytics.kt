package com.ixtetra.feature.home.analytics

import com.ixtetra.core.analytics.InviteAnalytics
import com.ixtetra.core.analytics.NotificationAnalytics
import com.ixtetra.core.analytics.PermissionAnalytics
import com.ixtetra.core.analytics.ShareAnalytics
import javax.inject.Inject
import com.ixtetra.core.analytics.HomeAnalytics as CoreHomeAnalytics

/**
 * Analytics wrapper for home screen events.
 */
class HomeAnalytics @Inject constructor(
    private val coreHomeAnalytics: CoreHomeAnalytics,
    private val shareAnalytics: ShareAnalytics,
    private val permissionAnalytics: PermissionAnalytics,
    private val notificationAnalytics: NotificationAnalytics
) : InviteAnalytics {
    
    /**
     * Track home screen shown event.
     */
    fun trackHomeShown() {
        coreHomeAnalytics.onHomeShown()
    }
    
    /**
     * Track invite token generation failure.
     * @param reason The reason for the failure
     */
    fun trackInviteTokenFailed(reason: InviteTokenFailureReason) {
        // The enum's string value is what gets reported, not the constant name, so renaming a
        // constant leaves the recorded reason unchanged.
        coreHomeAnalytics.onInviteTokenFailed(reason.value)
    }
    
    /**
     * Track QR code generation failure.
     * @param reason The reason for the failure
     */
    fun trackQrGenerationFailed(reason: QrGenerationFailureReason) {
        // QR failures are sent to share analytics rather than core home analytics, even though the
        // reason type belongs to this package.
        shareAnalytics.onQrGenerationFailed(reason.value)
    }
    
    /**
     * Track retry attempt after a failure.
     */
    fun trackRetryAttempt() {
        coreHomeAnalytics.onRetryAttempt()
    }
    
    /**
     * Track settings opened.
     */
    fun trackSettingsOpened() {
        coreHomeAnalytics.onSettingsOpened()
    }
    
    /**
     * Track location banner shown.
     */
    fun trackLocationBannerShown() {
        permissionAnalytics.onLocationBannerShown()
    }
    
    /**
     * Track location banner enable button clicked.
     */
    fun trackLocationBannerEnableClicked() {
        permissionAnalytics.onLocationBannerEnableClicked()
    }
    
    /**
     * Track location banner dismissed.
     */
    fun trackLocationBannerDismissed() {
        permissionAnalytics.onLocationBannerDismissed()
    }
    
    /**
     * Track invite share clicked.
     * @param surface Where the button was clicked
     * @param method Share method
     */
    fun trackInviteShareClicked(surface: String, method: String) {
        // Only the share-started event is forwarded here.
        shareAnalytics.onShareStarted()
    }
    
    /**
     * Track invite share failed.
     * @param reason Failure reason
     */
    fun trackInviteShareFailed(reason: String) {
        shareAnalytics.onShareFailed(reason)
    }
    
    /**
     * Track invite regenerated.
     * @param reason Reason for regeneration
     */
    override fun trackInviteRegenerated(reason: String) {
        // Overrides from InviteAnalytics, so code that holds this class as InviteAnalytics also
        // reaches share analytics.
        shareAnalytics.onInviteRegenerated(reason)
    }
    
    /**
     * Track invite regeneration failed.
     * @param reason Failure reason
     */
    override fun trackInviteRegenerateFailed(reason: String) {
        shareAnalytics.onInviteRegenerateFailed(reason)
    }
    
    /**
     * Track notification dismissed.
     * @param type Notification type
     * @param reason Dismissal reason
     */
    fun trackNotificationDismissed(type: String, reason: String) {
        // Type and reason are passed through unchanged as free strings, with no enum restricting
        // their values.
        notificationAnalytics.onNotificationDismissed(type, reason)
    }
    
    /**
     * Track mark all as read action.
     */
    fun trackMarkAllAsRead() {
        notificationAnalytics.onMarkAllAsRead()
    }
    
    /**
     * Track notification muted.
     * @param type Notification type
     */
    fun trackNotificationMuted(type: String) {
        notificationAnalytics.onNotificationMuted(type)
    }
    
    /**
     * Track notification snoozed.
     * @param type Notification type
     */
    fun trackNotificationSnoozed(type: String) {
        notificationAnalytics.onNotificationSnoozed(type)
    }
    
    /**
     * Track notification type turned off.
     * @param type Notification type
     */
    fun trackNotificationTypeTurnedOff(type: String) {
        notificationAnalytics.onNotificationTypeTurnedOff(type)
    }
}
