package com.ixtetra.core.network.analytics

/**
 * Generic Firebase-related analytics error.
 */
class AnalyticsFirebaseException(
    operation: String,
    cause: Throwable? = null
) : AnalyticsException("Firebase error during operation: $operation", cause)
