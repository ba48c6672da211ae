/*
 * Turns a caught Throwable into one of three NotificationException subclasses and writes one error
 * log for it. mapToNotificationException picks the subclass by runtime type. mapAndLogException
 * logs through the logger and tag carried in ExceptionLoggingParams and returns the mapped
 * exception. handleAndLog does the same without returning anything.
 */
package com.ixtetra.core.notification

/**
 * Maps low-level exceptions to domain-specific notification exceptions.
 */
object NotificationExceptionMapper {
    /**
     * Anything that is neither a SecurityException nor an IllegalStateException, for example an
     * IllegalArgumentException, becomes an UnexpectedNotificationException.
     */
    fun mapToNotificationException(exception: Throwable, operation: String): NotificationException {
        return when (exception) {
            is SecurityException -> NotificationSecurityException(operation, exception)
            is IllegalStateException -> NotificationIllegalStateException(operation, exception)
            else -> UnexpectedNotificationException(operation, exception)
        }
    }

    fun mapAndLogException(params: ExceptionLoggingParams): NotificationException {
        val mappedException = mapToNotificationException(params.exception, params.operation)

        // Log the exception with context
        when (mappedException) {
            is NotificationSecurityException -> {
                // The original exception, not the mapped one, goes to the logger, so the logged
                // stack trace is that of the real failure.
                params.logger.e(
                    params.serviceName,
                    "Security error during notification operation: ${params.operation}",
                    params.exception
                )
            }
            is NotificationIllegalStateException -> {
                params.logger.e(
                    params.serviceName,
                    "Illegal state error during notification operation: ${params.operation}",
                    params.exception
                )
            }
            is UnexpectedNotificationException -> {
                params.logger.e(
                    params.serviceName,
                    "Unexpected error during notification operation: ${params.operation}",
                    params.exception
                )
            }
        }

        return mappedException
    }

    /**
     * Returns nothing; callers that need the mapped exception use mapAndLogException.
     */
    fun handleAndLog(params: ExceptionLoggingParams) {
        mapAndLogException(params)
    }
}
