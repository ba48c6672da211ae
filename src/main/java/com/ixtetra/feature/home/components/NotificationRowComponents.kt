/*
 * Renders one notification as a card: a header with the title and formatted time, an expand toggle
 * and an overflow menu, then content and actions below it. NotificationRow keeps the expanded and
 * menu-open flags as local Compose state. It packs them with the notification into
 * NotificationHeaderData, and passes lambdas in NotificationHeaderCallbacks that flip those flags
 * or forward mute, snooze and turn-off to the caller. The header composables hold no state: they
 * read flags from data and report clicks through callbacks, so each press recomposes from
 * NotificationRow's state.
 */
package com.ixtetra.feature.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixtetra.core.util.DateFormatter
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.R

// UI animation constants
private const val ANIMATION_DURATION_ENTER_MS = 300
/**
 * Exit is shorter than the 300 ms enter, and both the fade and the shrink use it.
 */
private const val ANIMATION_DURATION_EXIT_MS = 200

/**
 * The header row containing the title, timestamp, and action buttons.
 */
@Composable
fun notificationHeader(
    data: NotificationHeaderData,
    callbacks: NotificationHeaderCallbacks
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the action buttons leave, so a long title is cut
        // off instead of pushing the buttons out of the row.
        Box(modifier = Modifier.weight(1f)) {
            notificationInfo(
                data = data
            )
        }

        notificationActions(
            data = data,
            callbacks = callbacks
        )
    }
}

/**
 * Left side of the header with text information.
 */
@Composable
private fun notificationInfo(
    data: NotificationHeaderData
) {
    Column {
        // One line with an ellipsis keeps the header height fixed whatever the title length.
        Text(
            text = data.notification.title,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        val spacing = Dimens.spacing
        Spacer(modifier = Modifier.height(spacing.xs))

        // The raw timestamp goes through DateFormatter.formatNotificationTime and its result is
        // shown unchanged.
        Text(
            text = DateFormatter.formatNotificationTime(data.notification.timestamp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * Action buttons and menu of the header.
 */
@Composable
private fun notificationActions(
    data: NotificationHeaderData,
    callbacks: NotificationHeaderCallbacks
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        expandToggleButton(
            data = data,
            callbacks = callbacks
        )

        notificationMenu(
            data = data,
            callbacks = callbacks
        )
    }
}

/**
 * Button to toggle the expanded state of the notification.
 */
@Composable
private fun expandToggleButton(
    data: NotificationHeaderData,
    callbacks: NotificationHeaderCallbacks
) {
    // Both header buttons are 32 dp, so the toggle and the menu button line up at the same size.
    IconButton(
        onClick = callbacks.onExpandToggle,
        modifier = Modifier.size(32.dp)
    ) {
        // The description names the action a press will take: collapse while expanded, expand
        // while collapsed, matching the ExpandLess/ExpandMore icon below.
        val contentDescription = if (data.isExpanded) {
            stringResource(R.string.notifications_collapse_cd)
        } else {
            stringResource(R.string.notifications_expand_cd)
        }
        Icon(
            imageVector = if (data.isExpanded) {
                Icons.Default.ExpandLess
            } else {
                Icons.Default.ExpandMore
            },
            contentDescription = contentDescription
        )
    }
}

/**
 * Notification menu button and dropdown.
 */
@Composable
private fun notificationMenu(
    data: NotificationHeaderData,
    callbacks: NotificationHeaderCallbacks
) {
    // The Box makes the button the anchor for the DropdownMenu, so the menu opens at the button.
    Box {
        // This button only ever opens the menu; closing comes from the dismiss request or from an
        // item click.
        IconButton(
            onClick = { callbacks.onMenuToggle(true) },
            modifier = Modifier.size(32.dp)
        ) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "More Options"
            )
        }

        notificationDropdownMenu(
            data = data,
            callbacks = callbacks
        )
    }
}

/**
 * Dropdown with mute, snooze and turn-off actions; each closes the menu first.
 */
@Composable
private fun notificationDropdownMenu(
    data: NotificationHeaderData,
    callbacks: NotificationHeaderCallbacks
) {
    // Visibility follows data.showMenu alone; a tap outside or back press reports false through
    // onMenuToggle.
    DropdownMenu(
        expanded = data.showMenu,
        onDismissRequest = { callbacks.onMenuToggle(false) }
    ) {
        // Muting acts on the notification's type, so it reaches every notification of that type,
        // not just this one.
        DropdownMenuItem(
            text = { Text("Mute this alert type") },
            onClick = {
                callbacks.onMenuToggle(false)
                callbacks.onMuteNotificationType(data.notification.type)
            }
        )

        // Snooze passes the id, so it targets only this notification.
        DropdownMenuItem(
            text = { Text("Snooze this alert") },
            onClick = {
                callbacks.onMenuToggle(false)
                callbacks.onSnoozeNotification(data.notification.id)
            }
        )

        // Like mute, turning off is keyed by type rather than id.
        DropdownMenuItem(
            text = { Text("Turn off this alert type") },
            onClick = {
                callbacks.onMenuToggle(false)
                callbacks.onTurnOffNotificationType(data.notification.type)
            }
        )
    }
}

/**
 * Main notification row component that orchestrates all the sub-components.
 */
@Composable
fun NotificationRow(
    data: NotificationRowData,
    callbacks: NotificationRowCallbacks
) {
    // The menu flag lives here and not with the caller; remember keeps it across recompositions of
    // this row.
    var showMenu by remember { mutableStateOf(false) }
    // remember has no key, so data.isExpanded only seeds the first value; later changes to
    // data.isExpanded do not reset it.
    var localExpanded by remember { mutableStateOf(data.isExpanded) }
    val spacing = Dimens.spacing

    // The enter and exit specs each pair a fade with a vertical size change over the matching
    // duration.
    AnimatedVisibility(
        visible = true,
        enter = fadeIn(animationSpec = tween(ANIMATION_DURATION_ENTER_MS)) +
                expandVertically(animationSpec = tween(ANIMATION_DURATION_ENTER_MS)),
        exit = fadeOut(animationSpec = tween(ANIMATION_DURATION_EXIT_MS)) +
                shrinkVertically(animationSpec = tween(ANIMATION_DURATION_EXIT_MS))
    ) {
        // The caller's data.modifier comes first, and fillMaxWidth is appended to it.
        Card(
            modifier = data.modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = if (data.notification.isRead) {
                    MaterialTheme.colorScheme.surface
                } else {
                    MaterialTheme.colorScheme.surfaceVariant
                }
            )
        ) {
            Column(
                modifier = Modifier.padding(spacing.md)
            ) {
                // The header data is rebuilt on each recomposition from the current local flags,
                // so the header always shows the latest toggle and menu state.
                notificationHeader(
                    data = NotificationHeaderData(
                        notification = data.notification,
                        isExpanded = localExpanded,
                        showMenu = showMenu
                    ),
                    callbacks = NotificationHeaderCallbacks(
                        onExpandToggle = { localExpanded = !localExpanded },
                        onMenuToggle = { showMenu = it },
                        onMuteNotificationType = callbacks.onMuteNotificationType,
                        onSnoozeNotification = callbacks.onSnoozeNotification,
                        onTurnOffNotificationType = callbacks.onTurnOffNotificationType
                    )
                )

                // The content gets localExpanded, so it follows the header toggle rather than
                // data.isExpanded.
                notificationContent(data.notification, localExpanded)

                // Only the dismiss callback is passed to the bottom actions.
                notificationActions(data.notification, callbacks.onDismiss)
            }
        }
    }
}
