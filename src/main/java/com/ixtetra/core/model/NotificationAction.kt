/*
 * Enumerates what tapping a notification opens, held in Notification.actionType.
 */
package com.ixtetra.core.model

enum class NotificationAction {
    OPEN_FRIEND_REQUEST, OPEN_BUMP_HISTORY, OPEN_APP
}
