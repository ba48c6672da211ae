/*
 * Declares callbacks for notifications received, dismissed, muted, snoozed or turned off by type,
 * and for marking all read.
 */
package com.ixtetra.core.analytics

interface NotificationAnalytics {
    fun onNotificationReceived()
    fun onNotificationDismissed(type: String, reason: String)
    fun onMarkAllAsRead()
    fun onNotificationMuted(type: String)
    fun onNotificationSnoozed(type: String)
    fun onNotificationTypeTurnedOff(type: String)
}
