package com.ixtetra.app

import android.util.Log
import com.ixtetra.core.util.CrashReporter
import com.ixtetra.core.util.LogRedactor
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Release Timber Tree for production logging.
 * Logs warnings and errors to CrashReporter.
 *
 * Security:
 * - Redacts log messages before passing them to CrashReporter
 */
@Singleton
class ReleaseTree
    @Inject
    constructor(
        private val redactor: LogRedactor,
        private val reporter: CrashReporter,
    ) : Timber.Tree() {
        override fun log(
            priority: Int,
            tag: String?,
            message: String,
            t: Throwable?,
        ) {
            // Only WARN, ERROR and ASSERT reach the reporter; lower priorities are dropped, and
            // the tag is never forwarded.
            if (priority >= Log.WARN) {
                // The message is redacted before the reporter sees it; any throwable is recorded
                // after it.
                val cleanMessage = redactor.redact(message)
                reporter.log(cleanMessage)
                if (t != null) {
                    reporter.record(t)
                }
            }
        }
    }
