package com.ixtetra.core.notification

/**
 * Exception types for notification service operations.
 */
sealed class NotificationException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
