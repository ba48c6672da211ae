package com.ixtetra.core.network.analytics

/**
 * Base exception class for analytics-related errors.
 * This sealed hierarchy provides type-safe error handling for analytics operations.
 */
sealed class AnalyticsException(message: String, cause: Throwable? = null) : Exception(message, cause)
