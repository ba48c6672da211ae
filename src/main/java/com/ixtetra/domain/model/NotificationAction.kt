/*
 * Lists the actions a notification can carry in its actionType field.
 */
package com.ixtetra.domain.model

enum class NotificationAction {
    OPEN_FRIEND_REQUEST,
    OPEN_BUMP_HISTORY,
    OPEN_APP
}
