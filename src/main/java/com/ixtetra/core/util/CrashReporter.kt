/*
 * Contract for sending log messages and recorded throwables to crash reporting.
 */
package com.ixtetra.core.util

interface CrashReporter {
    fun log(message: String)
    fun record(throwable: Throwable)
}
