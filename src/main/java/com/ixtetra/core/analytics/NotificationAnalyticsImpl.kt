/*
 * Maps each notification callback to one Event passed to Analytics.log, copying the type and
 * reason strings into it unchanged; all six events belong to the notification group, so
 * FirebaseAnalyticsClient sends each to the notification logger.
 */
package com.ixtetra.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : NotificationAnalytics {
    override fun onNotificationReceived() = analytics.log(Event.NotificationReceived)
    override fun onNotificationDismissed(type: String, reason: String) = analytics.log(Event.NotificationDismissed(type, reason))
    override fun onMarkAllAsRead() = analytics.log(Event.MarkAllAsRead)
    override fun onNotificationMuted(type: String) = analytics.log(Event.NotificationMuted(type))
    override fun onNotificationSnoozed(type: String) = analytics.log(Event.NotificationSnoozed(type))
    override fun onNotificationTypeTurnedOff(type: String) = analytics.log(Event.NotificationTypeTurnedOff(type))
}
