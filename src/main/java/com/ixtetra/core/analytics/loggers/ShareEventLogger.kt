/*
 * Logs invite share clicks with surface and method, and share failures with a reason, as Firebase
 * events; other events are ignored.
 */
package com.ixtetra.core.analytics.loggers

import androidx.core.os.bundleOf

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class ShareEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        // Invite share events are handled here; InviteEventLogger's when has no branch for them.
        when (event) {
            is Event.InviteShareClicked ->
                fa.logEvent(
                    "invite_share_clicked",
                    bundleOf("surface" to event.surface, "method" to event.method)
                )
            is Event.InviteShareFailed ->
                fa.logEvent("invite_share_failed", bundleOf("reason" to event.reason))
            else -> Unit
        }
    }
}
