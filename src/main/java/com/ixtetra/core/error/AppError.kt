/*
 * Defines a closed set of error singletons, each carrying a developer message, a user-facing
 * message and retry hints: a recoverable flag, a retry flag and a delay in milliseconds. The
 * category subclasses (network, auth, database, location, Firebase and UI) set their own default
 * hints. Individual objects either override those defaults or inherit them by leaving the argument
 * out. The companion's from maps arbitrary throwables onto these singletons, and its helpers read
 * the hint fields back, so callers can decide whether and when to retry without checking the
 * concrete type.
 */
package com.ixtetra.core.error

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Sealed class hierarchy for app errors with retry and recovery information
 */
sealed class AppError(
    override val message: String,
    val userMessage: String,
    val isRecoverable: Boolean = true,
    val shouldRetry: Boolean = true,
    val retryDelayMs: Long = 1000
) : Exception(message) {
    
    /**
     * Network and connectivity related errors
     */
    sealed class NetworkError(
        message: String,
        userMessage: String,
        isRecoverable: Boolean = true,
        shouldRetry: Boolean = true,
        retryDelayMs: Long = 2000
    ) : AppError(message, userMessage, isRecoverable, shouldRetry, retryDelayMs) {
        
        /**
         * Returned by from for UnknownHostException, ConnectException and any other IOException,
         * so a non-network I/O failure also lands here. Every concrete error is an object, so each
         * instance is created once. Its stack trace is therefore filled in when the object is
         * first initialized, not where it is later thrown.
         */
        object NoConnection : NetworkError(
            message = "No internet connection available",
            userMessage = "Please check your internet connection and try again",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 3000
        )
        
        /**
         * Returned by from for SocketTimeoutException; its 2000 ms delay restates the NetworkError
         * default.
         */
        object Timeout : NetworkError(
            message = "Network request timed out",
            userMessage = "The request took too long. Please try again",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 2000
        )
        
        object ServerError : NetworkError(
            message = "Server error occurred",
            userMessage = "Something went wrong on our end. Please try again later",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 5000
        )
        
        /**
         * The only network error with shouldRetry false; its delay of 0 replaces the 2000 ms
         * category default.
         */
        object ClientError : NetworkError(
            message = "Client error occurred",
            userMessage = "Invalid request. Please check your input and try again",
            isRecoverable = true,
            shouldRetry = false,
            retryDelayMs = 0
        )
        
        /**
         * from never yields this object; throwables it cannot classify map to the top-level
         * Unknown instead.
         */
        object Unknown : NetworkError(
            message = "Unknown network error",
            userMessage = "A network error occurred. Please try again",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 2000
        )
    }
    
    /**
     * Authentication related errors
     */
    sealed class AuthError(
        message: String,
        userMessage: String,
        isRecoverable: Boolean = true,
        shouldRetry: Boolean = false,
        retryDelayMs: Long = 0
    ) : AppError(message, userMessage, isRecoverable, shouldRetry, retryDelayMs) {
        
        /**
         * The auth objects leave out retryDelayMs, so each takes the AuthError default of 0, and
         * none asks for a retry.
         */
        object SignInCancelled : AuthError(
            message = "Sign in was cancelled",
            userMessage = "Sign in was cancelled",
            isRecoverable = true,
            shouldRetry = false
        )
        
        object InvalidCredentials : AuthError(
            message = "Invalid email or password",
            userMessage = "Please check your email and password and try again",
            isRecoverable = true,
            shouldRetry = false
        )
        
        /**
         * The only auth error marked non-recoverable.
         */
        object AccountDisabled : AuthError(
            message = "Account is disabled",
            userMessage = "Your account has been disabled. Please contact support",
            isRecoverable = false,
            shouldRetry = false
        )
        
        object UserNotFound : AuthError(
            message = "User not found",
            userMessage = "No account found with this email. Please sign up",
            isRecoverable = true,
            shouldRetry = false
        )
        
        object TokenExpired : AuthError(
            message = "Authentication token expired",
            userMessage = "Your session has expired. Please sign in again",
            isRecoverable = true,
            shouldRetry = false
        )
        
        object Unknown : AuthError(
            message = "Unknown authentication error",
            userMessage = "An authentication error occurred. Please try again",
            isRecoverable = true,
            shouldRetry = false
        )
    }
    
    /**
     * Database related errors
     */
    sealed class DatabaseError(
        message: String,
        userMessage: String,
        isRecoverable: Boolean = true,
        shouldRetry: Boolean = true,
        retryDelayMs: Long = 1000
    ) : AppError(message, userMessage, isRecoverable, shouldRetry, retryDelayMs) {
        
        /**
         * Its 2000 ms delay doubles the 1000 ms DatabaseError default.
         */
        object Locked : DatabaseError(
            message = "Database is locked",
            userMessage = "Database is busy. Please try again",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 2000
        )
        
        /**
         * Sets a 2000 ms delay even though shouldRetry is false. The delay is stored independently
         * of the retry flag, so getRetryDelay still reports 2000 for this error.
         */
        object Corruption : DatabaseError(
            message = "Database corruption detected",
            userMessage = "App data is corrupted. Please restart the app",
            isRecoverable = false,
            shouldRetry = false,
            retryDelayMs = 2000
        )
        
        object Unknown : DatabaseError(
            message = "Unknown database error",
            userMessage = "A database error occurred. Please try again",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 1000
        )
    }
    
    /**
     * Location related errors
     */
    sealed class LocationError(
        message: String,
        userMessage: String,
        isRecoverable: Boolean = true,
        shouldRetry: Boolean = true,
        retryDelayMs: Long = 2000
    ) : AppError(message, userMessage, isRecoverable, shouldRetry, retryDelayMs) {
        
        /**
         * PermissionDenied and ServicesDisabled leave out retryDelayMs, so they keep the 2000 ms
         * LocationError default while not asking for a retry.
         */
        object PermissionDenied : LocationError(
            message = "Location permission denied",
            userMessage = "Location permission is required for this feature",
            isRecoverable = true,
            shouldRetry = false
        )
        
        object ServicesDisabled : LocationError(
            message = "Location services disabled",
            userMessage = "Please enable location services in your device settings",
            isRecoverable = true,
            shouldRetry = false
        )
        
        object Unavailable : LocationError(
            message = "Location unavailable",
            userMessage = "Unable to get your location. Please try again",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 3000
        )
        
        object Unknown : LocationError(
            message = "Unknown location error",
            userMessage = "A location error occurred. Please try again",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 2000
        )
    }
    
    /**
     * Firebase related errors
     */
    sealed class FirebaseError(
        message: String,
        userMessage: String,
        isRecoverable: Boolean = true,
        shouldRetry: Boolean = true,
        retryDelayMs: Long = 3000
    ) : AppError(message, userMessage, isRecoverable, shouldRetry, retryDelayMs) {
        
        /**
         * Leaves out retryDelayMs, so it carries the 3000 ms FirebaseError default alongside
         * shouldRetry false. It is the one Firebase error that ErrorTypeDetector turns into the
         * non-recoverable FirebaseInitFailed startup error.
         */
        object NotInitialized : FirebaseError(
            message = "Firebase not initialized",
            userMessage = "App initialization failed. Please restart the app",
            isRecoverable = false,
            shouldRetry = false
        )
        
        object AnalyticsError : FirebaseError(
            message = "Firebase Analytics error",
            userMessage = "Analytics service unavailable",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 5000
        )
        
        /**
         * Shares the 5000 ms delay of AnalyticsError, above the 3000 ms category default.
         */
        object CrashlyticsError : FirebaseError(
            message = "Firebase Crashlytics error",
            userMessage = "Crash reporting service unavailable",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 5000
        )
        
        object Unknown : FirebaseError(
            message = "Unknown Firebase error",
            userMessage = "Firebase service error. Please try again",
            isRecoverable = true,
            shouldRetry = true,
            retryDelayMs = 3000
        )
    }
    
    /**
     * UI and state management errors
     */
    sealed class UIError(
        message: String,
        userMessage: String,
        isRecoverable: Boolean = true,
        shouldRetry: Boolean = false,
        retryDelayMs: Long = 0
    ) : AppError(message, userMessage, isRecoverable, shouldRetry, retryDelayMs) {
        
        /**
         * UI errors inherit shouldRetry false and a 0 ms delay from UIError, so getRetryDelay
         * returns 0 for each of them.
         */
        object NavigationError : UIError(
            message = "Navigation error",
            userMessage = "Unable to navigate to the requested screen",
            isRecoverable = true,
            shouldRetry = false
        )
        
        object StateError : UIError(
            message = "UI state error",
            userMessage = "The app encountered an unexpected state",
            isRecoverable = true,
            shouldRetry = false
        )
        
        object Unknown : UIError(
            message = "Unknown UI error",
            userMessage = "A UI error occurred. Please try again",
            isRecoverable = true,
            shouldRetry = false
        )
    }
    
    /**
     * Generic unknown error
     */
    object Unknown : AppError(
        message = "Unknown error occurred",
        userMessage = "An unexpected error occurred. Please try again",
        isRecoverable = true,
        shouldRetry = true,
        retryDelayMs = 2000
    )
    
    /**
     * The three helpers after from just return the matching property, so they give the same result
     * as reading the field on the error directly.
     */
    companion object {
        /**
         * Create an AppError from a throwable
         */
        fun from(throwable: Throwable): AppError {
            // Branch order matters because SocketTimeoutException, UnknownHostException and
            // ConnectException all extend IOException. The timeout check must stay above the
            // IOException branch, or timeouts would map to NoConnection. Any AppError, including a
            // StartupError, is returned unchanged. Anything else, such as an
            // IllegalArgumentException, becomes the top-level Unknown.
            return when (throwable) {
                is AppError -> throwable
                is SocketTimeoutException -> NetworkError.Timeout
                is UnknownHostException -> NetworkError.NoConnection
                is ConnectException -> NetworkError.NoConnection
                is IOException -> NetworkError.NoConnection
                else -> Unknown
            }
        }
        
        /**
         * Check if error is recoverable
         */
        fun isRecoverable(error: AppError): Boolean = error.isRecoverable
        
        /**
         * Check if error should be retried
         */
        fun shouldRetry(error: AppError): Boolean = error.shouldRetry
        
        /**
         * Get retry delay for error
         */
        fun getRetryDelay(error: AppError): Long = error.retryDelayMs
    }
}
