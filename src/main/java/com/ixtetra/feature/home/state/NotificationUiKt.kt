/*
 * Maps each core NotificationAction constant to the same-named UI constant; @file:JvmName sets the
 * Java-visible class name for this function.
 */
@file:JvmName("NotificationUiKt")

package com.ixtetra.feature.home.state

import com.ixtetra.core.model.NotificationAction as CoreNotificationAction

/**
 * The when has no else branch, so a new core constant stops compilation until it is mapped here.
 */
fun CoreNotificationAction.toUiAction(): NotificationAction = when (this) {
    CoreNotificationAction.OPEN_FRIEND_REQUEST -> NotificationAction.OPEN_FRIEND_REQUEST
    CoreNotificationAction.OPEN_BUMP_HISTORY -> NotificationAction.OPEN_BUMP_HISTORY
    CoreNotificationAction.OPEN_APP -> NotificationAction.OPEN_APP
}
