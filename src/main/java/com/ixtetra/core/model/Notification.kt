package com.ixtetra.core.model

/**
 * Data class for notifications
 */
data class Notification(
    val id: Long = 0,
    val userId: String,
    val type: NotificationType,
    val title: String,
    val message: String,
    val timestamp: Long,
    val isRead: Boolean = false,
    val actionUrl: String? = null,
    val actionType: NotificationAction? = null
)
