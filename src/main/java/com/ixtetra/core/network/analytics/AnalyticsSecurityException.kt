package com.ixtetra.core.network.analytics

/**
 * Security-related analytics error.
 */
class AnalyticsSecurityException(
    operation: String,
    cause: Throwable? = null
) : AnalyticsException("Security error during operation: $operation", cause)
