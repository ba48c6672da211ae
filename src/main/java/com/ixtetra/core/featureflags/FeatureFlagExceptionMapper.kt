package com.ixtetra.core.featureflags

import com.google.firebase.FirebaseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Utility class to map raw exceptions to typed feature flag exceptions
 */
object FeatureFlagExceptionMapper {

    /**
     * Maps a raw exception to the appropriate typed feature flag exception
     */
    fun mapToFeatureFlagException(
        exception: Throwable,
        operation: String
    ): FeatureFlagException = when (exception) {
        is SecurityException -> FeatureFlagSecurityException(operation, exception)
        is IllegalStateException -> FeatureFlagIllegalStateException(operation, exception)
        is UnknownHostException -> FeatureFlagNetworkException(operation, exception)
        is SocketTimeoutException -> FeatureFlagNetworkException(operation, exception)
        is ConnectException -> FeatureFlagNetworkException(operation, exception)
        is FirebaseException -> FeatureFlagFirebaseException(operation, exception)
        else -> UnexpectedFeatureFlagException(operation, exception)
    }

    /**
     * Maps and logs a feature flag exception with context
     */
    fun mapAndLogException(
        params: FeatureFlagExceptionLoggingParams
    ): FeatureFlagException {
        // SecurityException is tested before IllegalStateException. Timeouts and connect failures
        // both become network exceptions, unlike the startup helpers.
        val featureFlagException = mapToFeatureFlagException(params.exception, params.operation)

        // Logging happens before returning, so every mapped exception is logged exactly once here.
        logFeatureFlagException(featureFlagException, params)
        return featureFlagException
    }

    /**
     * Logs a feature flag exception as an error with a message based on its type
     */
    private fun logFeatureFlagException(exception: FeatureFlagException, params: FeatureFlagExceptionLoggingParams) {
        // There is no else branch because the sealed hierarchy is exhaustive. A new subclass must
        // be added here or this stops compiling.
        val errorMessage = when (exception) {
            is FeatureFlagSecurityException -> "Security error during feature flag operation: ${params.operation}"
            is FeatureFlagIllegalStateException -> "Illegal state error during feature flag operation: ${params.operation}"
            is FeatureFlagNetworkException -> "Network error during feature flag operation: ${params.operation}"
            is FeatureFlagFirebaseException -> "Firebase error during feature flag operation: ${params.operation}"
            is UnexpectedFeatureFlagException -> "Unexpected error during feature flag operation: ${params.operation}"
        }
        // The raw exception is logged, not the wrapper, so the original stack trace is kept.
        params.logger.e(params.serviceName, errorMessage, params.exception)
    }

    /**
     * Handles exceptions gracefully with fallback values and logging
     */
    fun <T> handleAndReturnDefault(
        params: FeatureFlagExceptionLoggingParams,
        defaultValue: T
    ): T {
        // The mapped exception is discarded. This method never throws and always returns
        // defaultValue.
        mapAndLogException(params) // This already handles logging
        return defaultValue
    }
}
