package com.ixtetra.core.network.analytics

import com.google.firebase.FirebaseException
import io.github.resilience4j.circuitbreaker.CallNotPermittedException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Utility class for mapping generic exceptions to specific analytics exceptions.
 */
object AnalyticsExceptionMapper {
    
    /**
     * Maps a generic throwable to an appropriate analytics exception.
     * 
     * @param exception The original exception
     * @param operation The name of the operation that failed
     * @return The mapped analytics exception
     */
    fun mapToAnalyticsException(exception: Throwable, operation: String): AnalyticsException {
        // The first matching branch wins, so a subtype must sit above any branch for its
        // supertype. Only the thrown type is checked, not its cause, so a network error wrapped in
        // another exception maps to UnexpectedAnalyticsException. Any IllegalStateException maps
        // to FirebaseNotInitializedException, whatever its source.
        return when (exception) {
            is CallNotPermittedException -> {
                // Circuit breaker is open
                CircuitBreakerOpenException(operation)
            }
            is IllegalStateException -> {
                // Firebase or service not properly initialized
                FirebaseNotInitializedException(operation, exception)
            }
            is SecurityException -> {
                // Permission or security-related errors
                AnalyticsSecurityException(operation, exception)
            }
            is UnknownHostException -> {
                // Network connectivity issues
                AnalyticsNetworkException(operation, exception)
            }
            is SocketTimeoutException -> {
                // Network timeouts
                AnalyticsTimeoutException(operation, exception)
            }
            is ConnectException -> {
                // Network connectivity issues
                AnalyticsNetworkException(operation, exception)
            }
            is FirebaseException -> {
                // Firebase-specific errors
                AnalyticsFirebaseException(operation, exception)
            }
            else -> {
                // Unexpected errors
                UnexpectedAnalyticsException(operation, exception)
            }
        }
    }
    
    /**
     * Maps an exception to an analytics exception and logs it appropriately.
     * 
     * @param params The parameters containing exception, operation, logger and service info
     * @return The mapped analytics exception
     */
    fun mapAndLogException(params: AnalyticsExceptionLoggingParams): AnalyticsException {
        val analyticsException = mapToAnalyticsException(params.exception, params.operation)
        
        // This when is a statement, so it need not be exhaustive. A mapped type with no branch
        // here is returned without being logged.
        when (analyticsException) {
            is CircuitBreakerOpenException -> {
                // Logged at warning level and without the throwable, unlike every other branch.
                params.logger.w(params.serviceName, "Circuit breaker open, skipping ${params.operation}")
            }
            is FirebaseNotInitializedException -> {
                // Logs the original exception, not the mapped one, so the stack trace shows the
                // real failure.
                params.logger.e(params.serviceName, "Firebase not initialized for ${params.operation}", params.exception)
            }
            is AnalyticsSecurityException -> {
                params.logger.e(params.serviceName, "Security error during ${params.operation}", params.exception)
            }
            is AnalyticsNetworkException -> {
                params.logger.e(params.serviceName, "Network error during ${params.operation}", params.exception)
            }
            is AnalyticsTimeoutException -> {
                params.logger.e(params.serviceName, "Timeout error during ${params.operation}", params.exception)
            }
            is AnalyticsFirebaseException -> {
                params.logger.e(params.serviceName, "Firebase error during ${params.operation}", params.exception)
            }
            is UnexpectedAnalyticsException -> {
                params.logger.e(params.serviceName, "Unexpected error during ${params.operation}", params.exception)
            }
        }
        
        return analyticsException
    }
}
