/*
 * Logs a failed feature flag read and hands back the caller's fallback, so a lookup can keep going
 * instead of throwing. Each of the five methods takes a fallback of one type and follows the same
 * path: pick a message by exception class, log it at error level under the tag
 * FeatureFlagErrorHandler with the exception attached, then return the fallback unchanged. The
 * methods keep no state and need no call order. handleFeatureFlagError and handleBooleanValueError
 * differ only in message wording.
 */
package com.ixtetra.core.featureflags

import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope gives one shared instance, and it holds only the injected logger.
 */
@Singleton
class FeatureFlagErrorHandler @Inject constructor(
    private val logger: Logger
) {
    /**
     * Handle and log feature flag errors with fallback
     */
    fun handleFeatureFlagError(
        flagName: String,
        fallbackValue: Boolean,
        e: Exception
    ): Boolean {
        // The checked classes don't inherit from one another, so at most one branch matches and
        // reordering them changes nothing. Any other exception, such as a ConnectException, lands
        // in the else branch.
        when (e) {
            is IllegalStateException -> {
                // The flag name goes into the message text, while the exception is passed as the
                // third argument, so the logger receives the exception itself alongside the text.
                logger.e("FeatureFlagErrorHandler", "Firebase not initialized for feature flag $flagName", e)
            }
            is SecurityException -> {
                logger.e("FeatureFlagErrorHandler", "Security error checking feature flag $flagName", e)
            }
            is UnknownHostException -> {
                logger.e("FeatureFlagErrorHandler", "Network error checking feature flag $flagName", e)
            }
            is SocketTimeoutException -> {
                logger.e("FeatureFlagErrorHandler", "Timeout error checking feature flag $flagName", e)
            }
            is FirebaseException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase error checking feature flag $flagName", e)
            }
            else -> {
                logger.e("FeatureFlagErrorHandler", "Unexpected error checking feature flag $flagName", e)
            }
        }
        // The fallback is returned whatever the exception, and nothing is rethrown, so callers
        // can't tell a failed read from a real value by the result.
        return fallbackValue
    }

    /**
     * Handle and log string value errors with fallback
     */
    fun handleStringValueError(
        flagName: String,
        fallbackValue: String,
        e: Exception
    ): String {
        // This uses the same classification as the flag method; only the message text says string
        // value.
        when (e) {
            is IllegalStateException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase not initialized for string value flag $flagName", e)
            }
            is SecurityException -> {
                logger.e("FeatureFlagErrorHandler", "Security error getting string value for flag $flagName", e)
            }
            is UnknownHostException -> {
                logger.e("FeatureFlagErrorHandler", "Network error getting string value for flag $flagName", e)
            }
            is SocketTimeoutException -> {
                logger.e("FeatureFlagErrorHandler", "Timeout error getting string value for flag $flagName", e)
            }
            is FirebaseException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase error getting string value for flag $flagName", e)
            }
            else -> {
                logger.e("FeatureFlagErrorHandler", "Unexpected error getting string value for flag $flagName", e)
            }
        }
        // The string fallback comes back unchanged; the handler never builds one itself.
        return fallbackValue
    }

    /**
     * Handle and log boolean value errors with fallback
     */
    fun handleBooleanValueError(
        flagName: String,
        fallbackValue: Boolean,
        e: Exception
    ): Boolean {
        // This matches handleFeatureFlagError branch for branch, so either can serve a boolean
        // read; they differ only in the logged wording.
        when (e) {
            is IllegalStateException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase not initialized for boolean value flag $flagName", e)
            }
            is SecurityException -> {
                logger.e("FeatureFlagErrorHandler", "Security error getting boolean value for flag $flagName", e)
            }
            is UnknownHostException -> {
                logger.e("FeatureFlagErrorHandler", "Network error getting boolean value for flag $flagName", e)
            }
            is SocketTimeoutException -> {
                logger.e("FeatureFlagErrorHandler", "Timeout error getting boolean value for flag $flagName", e)
            }
            is FirebaseException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase error getting boolean value for flag $flagName", e)
            }
            else -> {
                logger.e("FeatureFlagErrorHandler", "Unexpected error getting boolean value for flag $flagName", e)
            }
        }
        // The fallback is returned even for unexpected exceptions, since the else branch only
        // logs.
        return fallbackValue
    }

    /**
     * Handle and log long value errors with fallback
     */
    fun handleLongValueError(
        flagName: String,
        fallbackValue: Long,
        e: Exception
    ): Long {
        // Example: handleLongValueError("max_retry_attempts", 3L, SocketTimeoutException()) takes
        // the timeout branch, logs a timeout message for that flag, and returns 3L.
        when (e) {
            is IllegalStateException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase not initialized for long value flag $flagName", e)
            }
            is SecurityException -> {
                logger.e("FeatureFlagErrorHandler", "Security error getting long value for flag $flagName", e)
            }
            is UnknownHostException -> {
                logger.e("FeatureFlagErrorHandler", "Network error getting long value for flag $flagName", e)
            }
            is SocketTimeoutException -> {
                logger.e("FeatureFlagErrorHandler", "Timeout error getting long value for flag $flagName", e)
            }
            is FirebaseException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase error getting long value for flag $flagName", e)
            }
            else -> {
                logger.e("FeatureFlagErrorHandler", "Unexpected error getting long value for flag $flagName", e)
            }
        }
        // The fallback is passed back untouched, with no range or sign check.
        return fallbackValue
    }

    /**
     * Handle and log double value errors with fallback
     */
    fun handleDoubleValueError(
        flagName: String,
        fallbackValue: Double,
        e: Exception
    ): Double {
        // Example: a FirebaseException for rollout_percentage_new_features with fallback 0.0 logs
        // the Firebase message and returns 0.0.
        when (e) {
            is IllegalStateException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase not initialized for double value flag $flagName", e)
            }
            is SecurityException -> {
                logger.e("FeatureFlagErrorHandler", "Security error getting double value for flag $flagName", e)
            }
            is UnknownHostException -> {
                logger.e("FeatureFlagErrorHandler", "Network error getting double value for flag $flagName", e)
            }
            is SocketTimeoutException -> {
                logger.e("FeatureFlagErrorHandler", "Timeout error getting double value for flag $flagName", e)
            }
            is FirebaseException -> {
                logger.e("FeatureFlagErrorHandler", "Firebase error getting double value for flag $flagName", e)
            }
            else -> {
                logger.e("FeatureFlagErrorHandler", "Unexpected error getting double value for flag $flagName", e)
            }
        }
        // No range check is done on the returned double.
        return fallbackValue
    }
}
