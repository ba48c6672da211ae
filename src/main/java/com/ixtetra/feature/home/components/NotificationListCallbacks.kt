/*
 * Groups list-level actions: dismiss and snooze take a Long argument, while mute and turn-off act
 * on a whole NotificationType.
 */
package com.ixtetra.feature.home.components

import com.ixtetra.core.model.NotificationType

data class NotificationListCallbacks(
    val onDismiss: (Long) -> Unit,
    val onMuteNotificationType: (NotificationType) -> Unit,
    val onSnoozeNotification: (Long) -> Unit,
    val onTurnOffNotificationType: (NotificationType) -> Unit
)
