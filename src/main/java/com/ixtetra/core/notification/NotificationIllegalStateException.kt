package com.ixtetra.core.notification

/**
 * Exception for illegal state errors during notification operations.
 */
class NotificationIllegalStateException(
    operation: String,
    cause: Throwable? = null
) : NotificationException("Illegal state error during notification operation: $operation", cause)
