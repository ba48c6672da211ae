package com.ixtetra.feature.settings

/**
 * Represents the outcome of a notification operation.
 * It can either be a success or an error with an associated message.
 */
sealed class NotificationResult {
    /**
     * Single shared instance carrying no data, unlike Error below.
     */
    object Success : NotificationResult()
    data class Error(val message: String) : NotificationResult()
}
