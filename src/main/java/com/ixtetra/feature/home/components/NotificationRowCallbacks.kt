/*
 * Per-row version of the list callbacks; onDismiss takes no argument, so any identifier must be
 * captured when the lambda is created.
 */
package com.ixtetra.feature.home.components

import com.ixtetra.core.model.NotificationType

data class NotificationRowCallbacks(
    val onDismiss: () -> Unit,
    val onMuteNotificationType: (NotificationType) -> Unit,
    val onSnoozeNotification: (Long) -> Unit,
    val onTurnOffNotificationType: (NotificationType) -> Unit
)
