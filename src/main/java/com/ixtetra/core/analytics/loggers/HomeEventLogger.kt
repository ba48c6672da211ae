/*
 * Routes three events, HomeShown, RetryAttempt and SettingsOpened, to snake_case Firebase event
 * names with null parameters; any other event is dropped.
 */
package com.ixtetra.core.analytics.loggers

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class HomeEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        when (event) {
            Event.HomeShown -> fa.logEvent("home_shown", null)
            Event.RetryAttempt -> fa.logEvent("retry_attempt", null)
            Event.SettingsOpened -> fa.logEvent("settings_opened", null)
            else -> Unit
        }
    }
}
