/*
 * Implements CrashReporter by passing each log message and throwable directly to Firebase
 * Crashlytics, as one Singleton-scoped injected instance.
 */
package com.ixtetra.core.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CrashlyticsReporter @Inject constructor() : CrashReporter {

    /**
     * Fetched on first log or record rather than at construction, so creating the reporter does
     * not call Firebase.
     */
    private val crashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    override fun log(message: String) {
        crashlytics.log(message)
    }

    override fun record(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }
}
