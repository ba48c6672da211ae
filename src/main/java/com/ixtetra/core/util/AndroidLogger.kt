/*
 * Forwards each Logger call to the android.util.Log method of the same level, passing tag, message
 * and throwable unchanged and applying no redaction.
 */
package com.ixtetra.core.util

import android.util.Log
import javax.inject.Inject

/**
 * Writes to android.util.Log; debug and info messages are written only in debug builds.
 */
class AndroidLogger @Inject constructor(
    private val debug: Boolean,
) : Logger {
    override fun d(tag: String, message: String, throwable: Throwable?) {
        if (debug) Log.d(tag, message, throwable)
    }

    override fun i(tag: String, message: String, throwable: Throwable?) {
        if (debug) Log.i(tag, message, throwable)
    }

    /**
     * w and e ignore debug, so warnings and errors are written whatever debug is set to.
     */
    override fun w(tag: String, message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    override fun e(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
