/*
 * Shows a modal bottom sheet of notifications fed by NotificationsViewModel, whose notifications
 * and unreadCount flows are collected as Compose state. The sheet stacks a header over either an
 * empty state or a lazy list of rows. Back press, the sheet's own dismiss request and the close
 * button all route to onDismissSheet. Mark-all-read and per-row dismiss call the view model, while
 * tapping an unread row goes to onMarkRead. A saveable set of expanded ids is handed down so each
 * row can tell whether it is expanded.
 */
package com.ixtetra.feature.home.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.core.model.NotificationType
import com.ixtetra.coreui.components.emptyNotificationsState
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.R
import com.ixtetra.feature.home.NotificationsViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsSheet(
    viewModel: NotificationsViewModel,
    onDismissSheet: () -> Unit,
    onMarkRead: (Long) -> Unit,
) {
    // Collection runs only while the lifecycle is at least STARTED, so an off-screen sheet does
    // not keep consuming the flows.
    val notifications by viewModel.notifications.collectAsStateWithLifecycle()
    val unreadCount by viewModel.unreadCount.collectAsStateWithLifecycle()

    // The set is restored after configuration changes or process recreation. Rows only read it,
    // through the id membership check in notificationsList.
    val expandedNotifications = rememberSaveable {
        mutableStateOf<Set<Long>>(emptySet())
    }

    // While the sheet is composed, system back closes the sheet instead of performing the host's
    // default back navigation.
    BackHandler { onDismissSheet() }

    // Only a positive count shows the mark-all-read button, so zero hides it.
    val hasUnreadNotifications = unreadCount > 0
    val isEmpty = notifications.isEmpty()

    notificationsSideEffects(viewModel, viewModel.logger)

    // The sheet state is remembered, so the sheet keeps its expansion state across recompositions.
    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = onDismissSheet,
        sheetState = sheetState,
    ) {
        // The fixed 600dp height keeps the sheet the same size whether it holds the empty state or
        // a long list.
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

            // The branch depends only on the list contents, so the sheet can show the empty state
            // while unreadCount is still positive, and the header then still offers mark-all-read.
            if (isEmpty) {
                NotificationsEmptyState(
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // This state lives inside the else branch. If the list empties, it leaves
                // composition, and when notifications return the scroll position starts again at
                // the top.
                val listState = rememberLazyListState()
                notificationsList(
                    data = NotificationListData(
                        notifications = notifications,
                        expandedNotifications = expandedNotifications.value,
                        listState = listState
                    ),
                    callbacks = NotificationListCallbacks(
                        onDismiss = { id: Long -> viewModel.onDismissNotification(id) },
                        onMuteNotificationType = { _: NotificationType -> },
                        onSnoozeNotification = { _: Long -> },
                        onTurnOffNotificationType = { _: NotificationType -> },
                    ),
                    onMarkRead = onMarkRead,
                )
            }
        }
    }
}

/**
 * Title row of the sheet; "Mark all read" shows only while something is unread.
 */
@Composable
private fun NotificationsHeader(
    hasUnreadNotifications: Boolean,
    onMarkAllAsRead: () -> Unit,
    onDismiss: () -> Unit,
) {
    val spacing = Dimens.spacing
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.notifications_title),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.weight(1f),
        )
        if (hasUnreadNotifications) {
            TextButton(onClick = onMarkAllAsRead) {
                Text(text = stringResource(R.string.notifications_mark_all_read))
            }
        }
        // Closing takes the same onDismiss path as back press and swipe-down, so callers handle
        // all three ways of closing in one place.
        IconButton(onClick = onDismiss) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(R.string.notifications_close_cd),
            )
        }
    }
}

@Composable
private fun NotificationsEmptyState(modifier: Modifier = Modifier) {
    // Wraps the shared core UI empty state so this sheet's layout passes its own modifier.
    emptyNotificationsState(modifier = modifier)
}

/**
 * One row a notification, keyed by id so a row keeps its local state when others are dismissed.
 */
@Composable
private fun notificationsList(
    data: NotificationListData,
    callbacks: NotificationListCallbacks,
    onMarkRead: (Long) -> Unit,
) {
    // Rows are separated by the small spacing token, while each row gets its horizontal padding
    // from its own modifier.
    val spacing = Dimens.spacing
    LazyColumn(
        state = data.listState,
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacing.sm),
    ) {
        // Lazy list keys must be unique, so two notifications with the same id would fail at
        // runtime. isExpanded is true only when the row's id is in the saved set, and the click is
        // disabled once a row is read, so onMarkRead fires only for unread rows.
        items(items = data.notifications, key = { it.id }) { notification ->
            NotificationRow(
                data = NotificationRowData(
                    notification = notification,
                    isExpanded = notification.id in data.expandedNotifications,
                    // Tapping an unread row marks it read.
                    modifier = Modifier.padding(horizontal = spacing.md)
                        .clickable(enabled = !notification.isRead) { onMarkRead(notification.id) },
                ),
                callbacks = NotificationRowCallbacks(
                    onDismiss = { callbacks.onDismiss(notification.id) },
                    onMuteNotificationType = callbacks.onMuteNotificationType,
                    onSnoozeNotification = callbacks.onSnoozeNotification,
                    onTurnOffNotificationType = callbacks.onTurnOffNotificationType,
                ),
            )
        }
    }
}
