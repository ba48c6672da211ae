/*
 * Checks analytics strings against a token-like pattern (uppercase mixed with digits, or runs of
 * 20+ id characters) and an http/https URL pattern; callers can throw, redact or just test for a
 * match.
 */
package com.ixtetra.core.analytics

object AnalyticsGuards {

    // simple heuristics: tokens mixing uppercase letters and digits, long ids, or http/https urls
    private val tokenish: Regex = Regex(
        "[A-Za-z0-9_\\-]*[A-Z][A-Za-z0-9_\\-]*[0-9][A-Za-z0-9_\\-]*" +
            "|[A-Za-z0-9_\\-]*[0-9][A-Za-z0-9_\\-]*[A-Z][A-Za-z0-9_\\-]*" +
            "|[A-Za-z0-9_\\-]{20,}"
    )
    private val urlish: Regex = Regex("https?://\\S+")

    /**
     * Throws via error() on the first matching field; that IllegalStateException is caught and
     * logged by AnalyticsOperationExecutor.execute. For example "User42" fails, while "user42"
     * passes.
     */
    fun assertNoSensitive(vararg fields: String) {
        fields.forEach { value ->
            if (tokenish.containsMatchIn(value)) {
                error("Sensitive token-like value detected in analytics: '$value'")
            }
            if (urlish.containsMatchIn(value)) {
                error("URL found in analytics payload: '$value'")
            }
        }
    }

    fun sanitize(field: String): String =
        field.replace(tokenish, "[REDACTED]").replace(urlish, "[REDACTED]")

    fun containsSensitive(field: String): Boolean =
        tokenish.containsMatchIn(field) || urlish.containsMatchIn(field)
}
