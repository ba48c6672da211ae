/*
 * Holds the predicates StartupError.from uses to sort throwables into auth, Firebase and network
 * families, mixing AppError subtypes with platform exceptions.
 */
package com.ixtetra.core.error

/**
 * Utility object for detecting specific error types from exceptions.
 */
internal object ErrorTypeDetector {
    
    fun isAuthError(throwable: Throwable): Boolean {
        return throwable is AppError.AuthError ||
            throwable is SecurityException
    }
    
    fun isFirebaseError(throwable: Throwable): Boolean {
        return throwable is AppError.FirebaseError
    }
    
    /**
     * Only NotInitialized is fatal at startup; every other throwable passed here maps to
     * AuthUnavailable.
     */
    fun determineFirebaseError(throwable: Throwable): StartupError {
        return when (throwable) {
            is AppError.FirebaseError.NotInitialized -> StartupError.FirebaseInitFailed
            else -> StartupError.AuthUnavailable
        }
    }
    
    fun isNetworkError(throwable: Throwable): Boolean {
        return throwable is AppError.NetworkError || throwable.isNetworkException()
    }
}
