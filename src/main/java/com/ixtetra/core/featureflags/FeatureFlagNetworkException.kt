package com.ixtetra.core.featureflags

/**
 * Network-related feature flag exceptions.
 */
class FeatureFlagNetworkException(operation: String, cause: Throwable? = null) :
    FeatureFlagException("Network error during feature flag operation: $operation", cause)
