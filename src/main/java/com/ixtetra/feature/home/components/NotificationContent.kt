package com.ixtetra.feature.home.components

import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.state.NotificationUi

/**
 * Shared by the message and the Dismiss button so both fade and resize in step.
 */
private const val ANIMATION_DURATION_ENTER_MS = 200

private const val ANIMATION_DURATION_EXIT_MS = 150

@Composable
/**
 * Renders the notification message when expanded.
 *
 * Unless Reduce Motion is enabled, the message is wrapped in an enter/exit animation.
 * Reduce Motion is detected via [Settings.Global.ANIMATOR_DURATION_SCALE].
 *
 * @param notification The notification to display.
 * @param isExpanded Whether the message body is visible.
 */
fun notificationContent(
    notification: NotificationUi,
    isExpanded: Boolean,
) {
    val spacing = Dimens.spacing
    // Read once per composition of this item. A value of true skips AnimatedVisibility entirely
    // rather than shortening it.
    val reduceMotion = rememberReduceMotion()

    if (isExpanded) {
        // Sits outside the motion branch, so the gap above the message is the same with or without
        // animation.
        Spacer(Modifier.height(spacing.sm))
    }
    if (reduceMotion) {
        if (isExpanded) {
            Text(
                text = notification.message,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    } else {
        AnimatedVisibility(
            visible = isExpanded,
            enter =
                fadeIn(
                    animationSpec = tween(durationMillis = ANIMATION_DURATION_ENTER_MS),
                ) +
                    expandVertically(
                        animationSpec = tween(durationMillis = ANIMATION_DURATION_ENTER_MS),
                    ),
            exit =
                fadeOut(
                    animationSpec = tween(durationMillis = ANIMATION_DURATION_EXIT_MS),
                ) +
                    shrinkVertically(
                        animationSpec = tween(durationMillis = ANIMATION_DURATION_EXIT_MS),
                    ),
        ) {
            Text(
                text = notification.message,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
/**
 * Renders the "Dismiss" affordance for unread items. Read items show nothing.
 *
 * @param notification The notification whose read state determines visibility.
 * @param onDismiss Invoked when the dismiss affordance is tapped.
 */
fun notificationActions(
    notification: NotificationUi,
    onDismiss: () -> Unit,
) {
    val spacing = Dimens.spacing
    val reduceMotion = rememberReduceMotion()

    // Read items emit nothing, not even the spacer, so they take no extra height.
    if (reduceMotion) {
        if (!notification.isRead) {
            Spacer(Modifier.height(spacing.sm))
            NotificationDismissButtonStatic(onDismiss = onDismiss)
        }
    } else {
        NotificationDismissButtonAnimated(
            notification = notification,
            onDismiss = onDismiss,
        )
    }
}

@Composable
private fun NotificationDismissButtonStatic(onDismiss: () -> Unit) {
    // The Box fills the row width so that the CenterEnd alignment below can push the button to the
    // trailing edge. This child-level align overrides the TopStart default.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        TextButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            Text(text = "Dismiss")
        }
    }
}

@Composable
private fun NotificationDismissButtonAnimated(
    notification: NotificationUi,
    onDismiss: () -> Unit,
) {
    AnimatedVisibility(
        visible = !notification.isRead,
        enter =
            fadeIn(
                animationSpec = tween(durationMillis = ANIMATION_DURATION_ENTER_MS),
            ) +
                expandVertically(
                    animationSpec = tween(durationMillis = ANIMATION_DURATION_ENTER_MS),
                ),
        exit =
            fadeOut(
                animationSpec = tween(durationMillis = ANIMATION_DURATION_EXIT_MS),
            ) +
                shrinkVertically(
                    animationSpec = tween(durationMillis = ANIMATION_DURATION_EXIT_MS),
                ),
    ) {
        // Reuses the static layout so the button sits in the same place in both motion modes.
        Column {
            Spacer(Modifier.height(Dimens.spacing.sm))
            NotificationDismissButtonStatic(onDismiss = onDismiss)
        }
    }
}

@Composable
private fun rememberReduceMotion(): Boolean {
    val context = LocalContext.current
    // Keyed on context only, so a change to the setting while this stays composed is not seen
    // until the context changes.
    return remember(context) {
        try {
            val scale =
                Settings.Global.getFloat(
                    context.contentResolver,
                    Settings.Global.ANIMATOR_DURATION_SCALE,
                    1.0f,
                )
            // Only an exact 0 counts as Reduce Motion. A scale such as 0.5 still animates, and the
            // 1.0 default keeps animations on when the setting is absent.
            scale == 0.0f
        } catch (_: Settings.SettingNotFoundException) {
            false
        }
    }
}
