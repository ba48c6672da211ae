package com.ixtetra.core.analytics

import com.ixtetra.core.network.analytics.AnalyticsExceptionHandler
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import javax.inject.Inject

/**
 * Utility class for executing analytics operations with standardized
 * error handling, providing consistent exception handling patterns.
 */
class AnalyticsOperationExecutor @Inject constructor(
    @PublishedApi internal val logger: Logger
) {
    /**
     * Executes an analytics operation with standard error handling.
     *
     * @param operation Description for error logging
     * @param serviceName Name of the calling service for debugging
     * @param block The block of code to execute
     * @return The return value of the block, or null if an error occurred
     */
    inline fun <T> execute(
        operation: String,
        serviceName: String,
        block: () -> T?
    ): T? {
        // Only IllegalStateException, SecurityException and FirebaseException are caught; others
        // propagate. A null result means either a caught failure or a block that returned null.
        // Because execute is inline, the block may call suspend functions from a suspending
        // caller.
        return try {
            block()
        } catch (@Suppress("PrintStackTrace") exception: IllegalStateException) {
            AnalyticsExceptionHandler.handleAndLog(
                AnalyticsExceptionHandler.AnalyticsContext(exception, operation, logger, serviceName)
            )
            null
        } catch (@Suppress("PrintStackTrace") exception: SecurityException) {
            AnalyticsExceptionHandler.handleAndLog(
                AnalyticsExceptionHandler.AnalyticsContext(exception, operation, logger, serviceName)
            )
            null
        } catch (@Suppress("PrintStackTrace") exception: FirebaseException) {
            AnalyticsExceptionHandler.handleAndLog(
                AnalyticsExceptionHandler.AnalyticsContext(exception, operation, logger, serviceName)
            )
            null
        }
    }

}
