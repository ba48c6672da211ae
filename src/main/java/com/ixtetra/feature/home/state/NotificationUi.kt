/*
 * Converts core Notification records into list-item models for the UI by copying each field and
 * mapping the core action enum through toUiAction. The isExpanded flag does not exist on the core
 * model, so fromNotification leaves it false and every converted item starts collapsed; toggling
 * expansion means copying the data class with a new flag.
 */
package com.ixtetra.feature.home.state

import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.NotificationType

/**
 * UI-side notification model. Mirrors [com.ixtetra.core.model.Notification]
 * and adds a UI-only `isExpanded` flag for the list item.
 */
data class NotificationUi(
    val id: Long,
    val type: NotificationType,
    val title: String,
    val message: String,
    val timestamp: Long,
    val isRead: Boolean,
    val actionUrl: String?,
    val actionType: NotificationAction?,
    val isExpanded: Boolean = false,
) {
    companion object {
        /**
         * A null core actionType stays null, because the safe call skips the mapping.
         */
        fun fromNotification(notification: Notification): NotificationUi =
            NotificationUi(
                id = notification.id,
                type = notification.type,
                title = notification.title,
                message = notification.message,
                timestamp = notification.timestamp,
                isRead = notification.isRead,
                actionUrl = notification.actionUrl,
                actionType = notification.actionType?.toUiAction(),
            )
    }
}
