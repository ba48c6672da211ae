package com.ixtetra.core.featureflags

/**
 * Exception thrown for unexpected feature flag errors during operations.
 * 
 * This exception wraps unexpected errors that occur during flag provider
 * operations to provide more specific error information.
 * 
 * @param operation Description of the operation that failed
 * @param cause The underlying exception that caused this error
 */
class UnexpectedFeatureFlagException(
    operation: String,
    cause: Throwable? = null
) : FeatureFlagException("Unexpected error during feature flag operation: $operation", cause)
