package com.ixtetra.core.featureflags

/**
 * Sealed class hierarchy for feature flag exceptions
 */
sealed class FeatureFlagException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
