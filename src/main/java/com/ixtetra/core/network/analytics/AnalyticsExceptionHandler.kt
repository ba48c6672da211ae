package com.ixtetra.core.network.analytics

import com.ixtetra.core.util.Logger

/**
 * Centralized exception handling for analytics operations.
 * Provides consistent error handling patterns across the analytics service.
 */
object AnalyticsExceptionHandler {
    
    /**
     * Data class to hold analytics exception context
     */
    data class AnalyticsContext(
        val exception: Throwable,
        val operation: String,
        val logger: Logger,
        val serviceName: String,
        val onError: (() -> Unit)? = null
    )
    
    /**
     * Handles an exception and maps it to an appropriate analytics exception.
     * Also logs the exception with appropriate level and invokes error callback.
     * 
     * @param context The analytics context containing all necessary parameters
     * @return The mapped analytics exception
     */
    fun handleAndThrow(context: AnalyticsContext): AnalyticsException {
        /**
         * Despite the name, nothing is thrown here, so the caller must throw the returned
         * exception itself. The failure is logged before onError runs.
         */
        val analyticsException = AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = context.exception,
                operation = context.operation,
                logger = context.logger,
                serviceName = context.serviceName
            )
        )
        
        /**
         * Runs after logging, so a callback that throws still leaves the failure logged, but the
         * mapped exception is then never returned.
         */
        context.onError?.invoke()
        
        return analyticsException
    }
    
    /**
     * Handles an exception and maps it to an appropriate analytics exception.
     * Also logs the exception with appropriate level and invokes error callback.
     * 
     * @param context The analytics context containing all necessary parameters
     */
    fun handleAndLog(context: AnalyticsContext) {
        // Same mapping, logging and callback as handleAndThrow, but the mapped exception is
        // discarded.
        AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = context.exception,
                operation = context.operation,
                logger = context.logger,
                serviceName = context.serviceName
            )
        )
        
        context.onError?.invoke()
    }
    
    /**
     * Handles an exception and returns a Result.failure with the mapped analytics exception.
     * Also logs the exception with appropriate level.
     * 
     * @param context The analytics context containing all necessary parameters
     * @return Result.failure with the mapped analytics exception
     */
    fun handleAndReturnFailure(context: AnalyticsContext): Result<Nothing> {
        // Unlike handleAndThrow and handleAndLog, this method and handleAndReturnNull never invoke
        // context.onError.
        val analyticsException = AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = context.exception,
                operation = context.operation,
                logger = context.logger,
                serviceName = context.serviceName
            )
        )
        return Result.failure(analyticsException)
    }
    
    /**
     * Handles an exception and returns null with appropriate logging.
     * 
     * @param context The analytics context containing all necessary parameters
     * @return null value
     */
    fun handleAndReturnNull(context: AnalyticsContext): Nothing? {
        AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = context.exception,
                operation = context.operation,
                logger = context.logger,
                serviceName = context.serviceName
            )
        )
        // The Nothing? return type lets a catch block yield this call for any nullable result
        // type.
        return null
    }
    
    /**
     * Handles an exception and returns a default value with appropriate logging.
     * 
     * @param exception The original exception
     * @param operation The name of the operation that failed
     * @param logger The logger to use for error reporting
     * @param serviceName The name of the service for logging context
     * @param defaultValue The default value to return
     * @return The default value
     */
    fun <T> handleAndReturnDefault(
        exception: Throwable,
        operation: String,
        logger: Logger,
        serviceName: String,
        defaultValue: T
    ): T {
        // Takes separate arguments instead of AnalyticsContext, so there is no onError to invoke.
        // The mapped exception is only logged, never returned.
        AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = exception,
                operation = operation,
                logger = logger,
                serviceName = serviceName
            )
        )
        return defaultValue
    }
}
