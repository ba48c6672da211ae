package com.ixtetra.core.notification

/**
 * Exception for security-related errors during notification operations.
 */
class NotificationSecurityException(
    operation: String,
    cause: Throwable? = null
) : NotificationException("Security error during notification operation: $operation", cause)
