/*
 * Maps the Event.AppOpen case to the Firebase event "app_open" with no parameters; every other
 * event is ignored here.
 */
package com.ixtetra.core.analytics.loggers

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class AppEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        when (event) {
            Event.AppOpen -> fa.logEvent("app_open", null)
            else -> Unit
        }
    }
}
