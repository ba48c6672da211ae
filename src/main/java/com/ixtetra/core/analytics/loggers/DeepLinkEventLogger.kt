/*
 * Logs "deep_link_verified" to Firebase Analytics, with a null parameter bundle, only for
 * Event.DeepLinkVerified; all other events fall through to a no-op.
 */
package com.ixtetra.core.analytics.loggers

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class DeepLinkEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        when (event) {
            Event.DeepLinkVerified ->
                fa.logEvent("deep_link_verified", null)

            else -> Unit
        }
    }
}
