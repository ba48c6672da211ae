package com.ixtetra.core.network.analytics

/**
 * Network-related analytics error.
 */
class AnalyticsNetworkException(
    operation: String,
    cause: Throwable? = null
) : AnalyticsException("Network error during operation: $operation", cause)
