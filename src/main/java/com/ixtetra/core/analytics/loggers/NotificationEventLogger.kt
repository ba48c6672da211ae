/*
 * Converts notification events into Firebase Analytics events. Received and mark-all-as-read are
 * matched by equality and logged with null parameters. Dismissed, muted, snoozed and
 * type-turned-off are smart-cast with is-checks so that their type, plus the reason for a
 * dismissal, can be placed in a Bundle. Unhandled events hit the else branch and are not logged.
 */
package com.ixtetra.core.analytics.loggers

import androidx.core.os.bundleOf

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class NotificationEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        when (event) {
            Event.NotificationReceived -> {
                fa.logEvent("notification_received", null)
            }
            
            is Event.NotificationDismissed -> {
                // Dismissal is the only case here that sends two keys, type and reason, in one
                // bundle.
                fa.logEvent("notification_dismissed", bundleOf(
                    "type" to event.type,
                    "reason" to event.reason
                ))
            }
            
            Event.MarkAllAsRead -> {
                fa.logEvent("mark_all_as_read", null)
            }
            
            is Event.NotificationMuted -> {
                fa.logEvent("notification_muted", bundleOf(
                    "type" to event.type
                ))
            }
            
            is Event.NotificationSnoozed -> {
                fa.logEvent("notification_snoozed", bundleOf(
                    "type" to event.type
                ))
            }
            
            is Event.NotificationTypeTurnedOff -> {
                fa.logEvent("notification_type_turned_off", bundleOf(
                    "type" to event.type
                ))
            }
            
            else -> Unit
        }
    }
}
