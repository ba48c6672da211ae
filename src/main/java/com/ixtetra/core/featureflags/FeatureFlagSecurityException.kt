package com.ixtetra.core.featureflags

/**
 * Security-related feature flag exceptions.
 */
class FeatureFlagSecurityException(operation: String, cause: Throwable? = null) :
    FeatureFlagException("Security error during feature flag operation: $operation", cause)
