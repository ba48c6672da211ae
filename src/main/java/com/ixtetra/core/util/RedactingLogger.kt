package com.ixtetra.core.util

import javax.inject.Inject
import timber.log.Timber

/**
 * Masks sensitive values through the LogRedactor, then logs through Timber, so messages reach the
 * tree IxtetraApplication plants (DebugTree in debug, ReleaseTree in release). Debug and info
 * messages are dropped unless [debug] is set.
 */
class RedactingLogger @Inject constructor(
    private val debug: Boolean,
) : Logger {
    private val redactor: LogRedactor = RegexLogRedactor()

    override fun d(tag: String, message: String, throwable: Throwable?) {
        if (debug) Timber.tag(tag).d(throwable, redactor.redact(message))
    }

    override fun i(tag: String, message: String, throwable: Throwable?) {
        if (debug) Timber.tag(tag).i(throwable, redactor.redact(message))
    }

    override fun w(tag: String, message: String, throwable: Throwable?) {
        Timber.tag(tag).w(throwable, redactor.redact(message))
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        Timber.tag(tag).e(throwable, redactor.redact(message))
    }
}
