package com.ixtetra.core.network.analytics

/**
 * Exception thrown when an unexpected analytics error occurs
 */
class UnexpectedAnalyticsException(
    operation: String,
    cause: Throwable? = null
) : AnalyticsException("Unexpected error during operation: $operation", cause)
