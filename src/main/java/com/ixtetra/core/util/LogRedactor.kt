/*
 * Contract that turns a log message into a redacted form.
 */
package com.ixtetra.core.util

interface LogRedactor {
    fun redact(message: String): String
}
