/*
 * One notification sent to a user, unread by default, with an optional action and URL.
 */
package com.ixtetra.domain.model

data class Notification(
    val id: Long = 0L,
    val userId: String,
    val type: NotificationType,
    val title: String,
    val message: String,
    val timestamp: Long,
    val isRead: Boolean = false,
    val actionUrl: String? = null,
    val actionType: NotificationAction? = null
)
