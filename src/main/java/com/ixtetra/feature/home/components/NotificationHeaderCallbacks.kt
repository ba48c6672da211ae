/*
 * Groups the five actions a notification header can raise (expand toggle, menu visibility,
 * per-type mute or turn-off, snooze) into one value.
 */
package com.ixtetra.feature.home.components

import com.ixtetra.core.model.NotificationType

data class NotificationHeaderCallbacks(
    val onExpandToggle: () -> Unit,
    val onMenuToggle: (Boolean) -> Unit,
    val onMuteNotificationType: (NotificationType) -> Unit,
    val onSnoozeNotification: (Long) -> Unit,
    val onTurnOffNotificationType: (NotificationType) -> Unit
)
