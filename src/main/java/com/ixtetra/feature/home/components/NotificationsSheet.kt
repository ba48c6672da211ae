package com.ixtetra.feature.home.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.core.model.NotificationType
import com.ixtetra.feature.home.NotificationsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsSheet(
    viewModel: NotificationsViewModel,
    onDismissSheet: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so the sheet stops collecting while
    // in the background.
    val notifications by viewModel.notifications.collectAsStateWithLifecycle()
    val unreadCount by viewModel.unreadCount.collectAsStateWithLifecycle()

    // Expansion is keyed by notification id rather than list position, so it stays with the same
    // item when others are dismissed.
    val expandedNotifications = rememberSaveable {
        mutableStateOf<Set<Long>>(emptySet())
    }

    // Back press takes the same dismiss path as swiping or tapping outside the sheet.
    BackHandler { onDismissSheet() }

    val hasUnreadNotifications = unreadCount > 0
    val isEmpty = notifications.isEmpty()

    notificationsSideEffects(viewModel, viewModel.logger)

    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismissSheet,
        sheetState = sheetState,
    ) {
        // The fixed height keeps the sheet the same size whether the empty state or the list is
        // shown.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(600.dp)
        ) {
            NotificationsHeader(
                hasUnreadNotifications = hasUnreadNotifications,
                onMarkAllAsRead = { viewModel.onMarkAllAsRead() },
                onDismiss = onDismissSheet
            )

            if (isEmpty) {
                NotificationsEmptyState(
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // The state is remembered inside this branch, so the scroll position resets
                // whenever the list empties and refills.
                val listState = rememberLazyListState()
                notificationsList(
                    data = NotificationListData(
                        notifications = notifications,
                        expandedNotifications = expandedNotifications.value,
                        state = listState
                    ),
                    callbacks = NotificationListCallbacks(
                        onDismissNotification = { id: Long -> viewModel.onDismissNotification(id) },
                        onAcceptFriendRequest = { _: NotificationType -> },
                        onAcceptGlobalInvite = { _: Long -> },
                        onDeclineGlobalInvite = { _: NotificationType -> },
                    )
                )
            }
        }
    }
}
