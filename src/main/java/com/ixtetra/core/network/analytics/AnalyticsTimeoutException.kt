package com.ixtetra.core.network.analytics

/**
 * Exception for analytics timeout errors
 */
internal class AnalyticsTimeoutException(
    operation: String,
    cause: Throwable? = null,
) : AnalyticsException("Timeout error during operation: $operation", cause)
