/*
 * Typed exception for Firebase failures, its message naming the failed operation.
 */
package com.ixtetra.core.featureflags

class FeatureFlagFirebaseException(
    operation: String,
    cause: Throwable? = null
) : FeatureFlagException("Firebase error during feature flag operation: $operation", cause)
