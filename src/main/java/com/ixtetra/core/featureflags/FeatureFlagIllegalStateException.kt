/*
 * Typed exception for illegal-state failures, its message naming the failed operation.
 */
package com.ixtetra.core.featureflags

class FeatureFlagIllegalStateException(
    operation: String,
    cause: Throwable? = null
) : FeatureFlagException("Illegal state error during feature flag operation: $operation", cause)
