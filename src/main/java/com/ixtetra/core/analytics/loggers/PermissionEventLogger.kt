/*
 * Logs a "permission_decision" Firebase event for each Event.PermissionDecision, recording which
 * permission was decided and whether it was granted.
 */
package com.ixtetra.core.analytics.loggers

import androidx.core.os.bundleOf

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class PermissionEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        // bundleOf stores each value under the Bundle type that matches its runtime class, so no
        // conversion happens here.
        when (event) {
            is Event.PermissionDecision ->
                fa.logEvent(
                    "permission_decision",
                    bundleOf(
                        "permission" to event.permission,
                        "granted" to event.granted
                    )
                )

            else -> Unit
        }
    }
}
