/*
 * Carries what a notification list renders from: the items, the Long keys currently marked
 * expanded, and the Compose scroll state.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.lazy.LazyListState
import com.ixtetra.feature.home.state.NotificationUi

data class NotificationListData(
    val notifications: List<NotificationUi>,
    val expandedNotifications: Set<Long>,
    val listState: LazyListState
)
