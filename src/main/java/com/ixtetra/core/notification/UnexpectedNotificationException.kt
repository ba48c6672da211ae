package com.ixtetra.core.notification

/**
 * Exception for unexpected errors during notification operations.
 */
class UnexpectedNotificationException(
    operation: String,
    cause: Throwable? = null
) : NotificationException("Unexpected error during notification operation: $operation", cause)
