/*
 * Forwards each analytics Event, together with a FirebaseAnalytics instance, to one of twelve
 * category loggers injected through the constructor. Each public method picks its logger only by
 * its own name and does not check the event's type, so the caller must choose the method that
 * matches the event; FirebaseAnalyticsClient does this in its routing. Beyond the loggers the
 * class holds no state, and as a singleton it is shared by all callers.
 */
package com.ixtetra.core.analytics

import com.ixtetra.core.analytics.loggers.AppEventLogger
import com.ixtetra.core.analytics.loggers.AuthEventLogger
import com.ixtetra.core.analytics.loggers.DeepLinkEventLogger
import com.ixtetra.core.analytics.loggers.FriendEventLogger
import com.ixtetra.core.analytics.loggers.HomeEventLogger
import com.ixtetra.core.analytics.loggers.InviteEventLogger
import com.ixtetra.core.analytics.loggers.LocationBannerEventLogger
import com.ixtetra.core.analytics.loggers.NotificationEventLogger
import com.ixtetra.core.analytics.loggers.PermissionEventLogger
import com.ixtetra.core.analytics.loggers.QrEventLogger
import com.ixtetra.core.analytics.loggers.ShareEventLogger
import com.ixtetra.core.analytics.loggers.UpdateEventLogger
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventLogger @Inject constructor(
    private val appEventLogger: AppEventLogger,
    private val authEventLogger: AuthEventLogger,
    private val inviteEventLogger: InviteEventLogger,
    private val friendEventLogger: FriendEventLogger,
    private val permissionEventLogger: PermissionEventLogger,
    private val notificationEventLogger: NotificationEventLogger,
    private val deepLinkEventLogger: DeepLinkEventLogger,
    private val homeEventLogger: HomeEventLogger,
    private val qrEventLogger: QrEventLogger,
    private val locationBannerEventLogger: LocationBannerEventLogger,
    private val shareEventLogger: ShareEventLogger,
    private val updateEventLogger: UpdateEventLogger
) {

    /**
     * The FirebaseAnalytics instance is passed in on each call rather than held here, so this
     * class does not depend on how the caller obtains it.
     */
    fun logAppEvent(fa: FirebaseAnalytics, event: Event) {
        appEventLogger.log(fa, event)
    }

    fun logAuthEvent(fa: FirebaseAnalytics, event: Event) {
        authEventLogger.log(fa, event)
    }

    fun logInviteEvent(fa: FirebaseAnalytics, event: Event) {
        inviteEventLogger.log(fa, event)
    }

    fun logFriendEvent(fa: FirebaseAnalytics, event: Event) {
        friendEventLogger.log(fa, event)
    }

    fun logPermissionEvent(fa: FirebaseAnalytics, event: Event) {
        permissionEventLogger.log(fa, event)
    }

    fun logNotificationEvent(fa: FirebaseAnalytics, event: Event) {
        notificationEventLogger.log(fa, event)
    }

    fun logDeepLinkEvent(fa: FirebaseAnalytics, event: Event) {
        deepLinkEventLogger.log(fa, event)
    }

    fun logHomeEvent(fa: FirebaseAnalytics, event: Event) {
        homeEventLogger.log(fa, event)
    }

    fun logQrEvent(fa: FirebaseAnalytics, event: Event) {
        qrEventLogger.log(fa, event)
    }

    fun logLocationBannerEvent(fa: FirebaseAnalytics, event: Event) {
        locationBannerEventLogger.log(fa, event)
    }

    fun logShareEvent(fa: FirebaseAnalytics, event: Event) {
        shareEventLogger.log(fa, event)
    }

    /**
     * Any Event type is accepted here; which events reach the update logger depends on the
     * caller's routing, such as the version check and update dialog events sent by
     * FirebaseAnalyticsClient.
     */
    fun logUpdateEvent(fa: FirebaseAnalytics, event: Event) {
        updateEventLogger.log(fa, event)
    }
}
