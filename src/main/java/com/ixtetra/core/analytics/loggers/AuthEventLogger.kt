/*
 * Sends a parameterless "login_success" Firebase event when given Event.LoginSuccess; the else
 * branch lets any other event pass without effect.
 */
package com.ixtetra.core.analytics.loggers

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class AuthEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        when (event) {
            Event.LoginSuccess -> fa.logEvent("login_success", null)
            else -> Unit
        }
    }
}
