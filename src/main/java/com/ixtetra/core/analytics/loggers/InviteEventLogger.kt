/*
 * Translates invite events for link opening, token failure, regeneration, validation and
 * acceptance into Firebase Analytics events. Cases that carry data are matched with is-checks and
 * send a one-key Bundle, which holds a reason string, or the source for an opened link. Cases
 * without data are matched by equality and send null parameters. Events outside this set reach the
 * else branch and log nothing.
 */
package com.ixtetra.core.analytics.loggers

import androidx.core.os.bundleOf

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class InviteEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        // Each branch tests a distinct event type or value, so at most one fires per call and the
        // branch order does not change the result.
        when (event) {
            is Event.InviteLinkOpened ->
                fa.logEvent(
                    "invite_link_opened",
                    bundleOf("source" to event.source)
                )

            is Event.InviteTokenFailed ->
                fa.logEvent(
                    "invite_token_failed",
                    bundleOf("reason" to event.reason)
                )

            is Event.InviteRegenerated ->
                fa.logEvent(
                    "invite_regenerated",
                    bundleOf("reason" to event.reason)
                )

            is Event.InviteRegenerateFailed ->
                fa.logEvent(
                    "invite_regenerate_failed",
                    bundleOf("reason" to event.reason)
                )

            // -------- Invite validation --------
            Event.InviteValidationSucceeded ->
                fa.logEvent("invite_validation_succeeded", null)

            is Event.InviteValidationFailed ->
                fa.logEvent(
                    "invite_validation_failed",
                    bundleOf("reason" to event.reason)
                )

            // -------- Invite acceptance --------
            Event.InviteAccepted ->
                fa.logEvent("invite_accepted", null)

            // Declining logs only the event name; unlike acceptance failure, no reason is
            // attached.
            Event.InviteDeclined ->
                fa.logEvent("invite_declined", null)

            is Event.InviteAcceptanceFailed ->
                fa.logEvent(
                    "invite_acceptance_failed",
                    bundleOf("reason" to event.reason)
                )

            else -> Unit
        }
    }
}
