/*
 * Reports failed QR generation to Firebase Analytics with its reason in a Bundle; every other
 * event is ignored.
 */
package com.ixtetra.core.analytics.loggers

import androidx.core.os.bundleOf

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class QrEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        when (event) {
            is Event.QrGenerationFailed -> {
                // The reason is forwarded uncut, unlike the update logger, which trims its
                // free-text fields.
                fa.logEvent(
                    "qr_generation_failed",
                    bundleOf("reason" to event.reason)
                )
            }
            else -> Unit
        }
    }
}
