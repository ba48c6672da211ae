/*
 * Specializes AppError for app startup with five singletons, each tagged with an ErrorCategory and
 * carrying the same message and retry fields as the parent. The companion's from classifies a
 * throwable in a fixed priority order, using ErrorTypeDetector and the Throwable extensions at the
 * end of the file. getRetryDelay combines an error's base delay with an attempt count to produce
 * an exponential backoff. Because StartupError is itself an AppError, AppError.from passes it
 * through unchanged.
 */
package com.ixtetra.core.error

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * Sealed class hierarchy for startup-related errors with specific retry strategies.
 */
sealed class StartupError(
    message: String,
    userMessage: String,
    isRecoverable: Boolean = true,
    shouldRetry: Boolean = true,
    retryDelayMs: Long = 2000,
    val category: ErrorCategory = ErrorCategory.UNKNOWN
) : AppError(message, userMessage, isRecoverable, shouldRetry, retryDelayMs) {
    
    /**
     * Lets callers group startup errors without matching on the concrete object; each singleton
     * below sets exactly one category.
     */
    enum class ErrorCategory {
        AUTH,           // Authentication service failures
        NETWORK,        // Network connectivity issues
        FIREBASE,       // Firebase service initialization
        TIMEOUT,        // Timeout exceeded
        UNKNOWN         // Unknown startup errors
    }
    
    /**
     * Authentication service unavailable during startup
     */
    data object AuthUnavailable : StartupError(
        message = "Authentication service unavailable",
        userMessage = "Unable to verify your account. Please check your connection and try again",
        isRecoverable = true,
        shouldRetry = true,
        retryDelayMs = 3000,
        category = ErrorCategory.AUTH
    )
    
    /**
     * Network connectivity issues during startup
     */
    data object Network : StartupError(
        message = "Network connection unavailable",
        userMessage = "Please check your internet connection and try again",
        isRecoverable = true,
        shouldRetry = true,
        retryDelayMs = 5000,
        category = ErrorCategory.NETWORK
    )
    
    /**
     * Firebase initialization failure
     */
    data object FirebaseInitFailed : StartupError(
        message = "Firebase initialization failed",
        userMessage = "App services failed to initialize. Please restart the app",
        isRecoverable = false,
        shouldRetry = false,
        retryDelayMs = 0,
        category = ErrorCategory.FIREBASE
    )
    
    /**
     * Startup timeout exceeded
     */
    data object Timeout : StartupError(
        message = "Startup timeout exceeded",
        userMessage = "App is taking too long to start. Please try again",
        isRecoverable = true,
        shouldRetry = true,
        retryDelayMs = 3000,
        category = ErrorCategory.TIMEOUT
    )
    
    /**
     * Unknown startup error
     */
    data object Unknown : StartupError(
        message = "Startup initialization failed",
        userMessage = "App failed to start properly. Please try again",
        isRecoverable = true,
        shouldRetry = true,
        retryDelayMs = 2000,
        category = ErrorCategory.UNKNOWN
    )
    
    companion object {
        /**
         * Logging configuration
         */
        private const val LOG_ALL_STARTUP_ERRORS = true
        
        /**
         * Retry configuration
         */
        private const val MAX_RETRY_ATTEMPTS = 5
        // Jitter is one tenth of the base delay, but never less than MIN_JITTER_MS.
        private const val JITTER_DIVISOR = 10
        private const val MIN_JITTER_MS = 100L
        
        /**
         * Create appropriate StartupError from a throwable
         */
        fun from(throwable: Throwable): StartupError {
            // The first matching branch wins, so the order settles overlaps. A SecurityException
            // becomes AuthUnavailable before any other check. A SocketTimeoutException skips the
            // network branch, because isNetworkException does not list it, and becomes Timeout. An
            // IllegalStateException whose message mentions Firebase becomes FirebaseInitFailed.
            // AppError types outside the auth, Firebase and network families, such as
            // DatabaseError.Locked, fall through to Unknown.
            return when {
                throwable is StartupError -> throwable
                
                // Authentication related errors
                ErrorTypeDetector.isAuthError(throwable) -> AuthUnavailable
                
                // Firebase related errors
                ErrorTypeDetector.isFirebaseError(throwable) -> 
                    ErrorTypeDetector.determineFirebaseError(throwable)
                
                // Network errors
                ErrorTypeDetector.isNetworkError(throwable) -> Network
                
                // Timeout errors
                throwable.isTimeoutException() -> Timeout
                
                // IllegalStateException from startup issues
                throwable.isFirebaseRelatedIllegalState() -> FirebaseInitFailed
                
                throwable is IllegalStateException -> Unknown
                
                else -> Unknown
            }
        }
        
        /**
         * Get user-friendly message for startup error
         */
        fun getUserMessage(error: StartupError): String = error.userMessage
        
        /**
         * Check if startup error should be logged to analytics
         */
        fun shouldLogToAnalytics(): Boolean = LOG_ALL_STARTUP_ERRORS
        
        /**
         * Calculate exponential backoff delay for startup retries
         */
        fun getRetryDelay(error: StartupError, attemptNumber: Int): Long {
            // Worked example: AuthUnavailable (3000 ms) at attempt 2 gives 3000 × 4 = 12000, plus
            // jitter of max(300, 100) × 3 = 900, for 12900 ms. Attempts above 5 are capped, so
            // attempt 7 gives 96000 + 1800 = 97800 ms.
            val baseDelay = error.retryDelayMs
            val cappedAttempt = minOf(attemptNumber, MAX_RETRY_ATTEMPTS)
            val exponentialDelay = baseDelay * (1L shl cappedAttempt)
            // The jitter term is computed, not random, and grows linearly with the attempt. A 0 ms
            // base such as FirebaseInitFailed still yields 100 × (capped attempt + 1).
            val jitter = (baseDelay / JITTER_DIVISOR).coerceAtLeast(MIN_JITTER_MS) * (cappedAttempt + 1)
            return exponentialDelay + jitter
        }
    }
}

/**
 * Helpers that classify raw throwables for startup error handling
 */

internal fun Throwable.isTimeoutException(): Boolean {
    // Covers both java.util.concurrent.TimeoutException and socket read timeouts.
    return this is TimeoutException ||
        this is SocketTimeoutException
}

/**
 * Narrower than the mapping in AppError.from: a generic IOException or a SocketTimeoutException
 * does not count here.
 */
internal fun Throwable.isNetworkException(): Boolean {
    return this is UnknownHostException ||
        this is ConnectException
}

/**
 * A null message yields false, because the safe call produces null, which is not equal to true.
 * The match ignores case, so "firebase" also counts.
 */
internal fun Throwable.isFirebaseRelatedIllegalState(): Boolean {
    return this is IllegalStateException &&
        message?.contains("Firebase", ignoreCase = true) == true
}
