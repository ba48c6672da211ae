package com.ixtetra.feature.home.components

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.AnnotatedString
import com.ixtetra.feature.home.HomeContract
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.home.R

// Log tag constant
private const val HOME_LOG_TAG = "HomeScreen"

/**
 * Handles side effects from HomeViewModel events.
 *
 * Processes one-time UI events emitted by the ViewModel:
 * - Share intents (invite link sharing)
 * - Toast messages
 * - Clipboard operations
 *
 * Navigation events (Friends, Settings) are ignored here.
 *
 * @param viewModel HomeViewModel instance
 */
@Composable
fun homeSideEffects(viewModel: HomeViewModel) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val haptics = LocalHapticFeedback.current

    // Collect and handle one-time events
    LaunchedEffect(viewModel) {
        // Collection restarts only when a different viewModel is passed and stops when this
        // composable leaves composition. Context, clipboard and haptics are the values captured
        // when the effect started, even if they later change.
        viewModel.events.collect { event ->
            handleHomeEvent(
                HandleHomeEventParams(
                    event = event,
                    context = context,
                    clipboard = clipboard,
                    haptics = haptics
                )
            )
        }
    }
}

/**
 * Handles a single HomeContract.Event.
 *
 * @param params Parameter object containing event and required dependencies
 */
private fun handleHomeEvent(params: HandleHomeEventParams) {
    // Navigation events are matched but ignored here, so they cause no side effect.
    when (val event = params.event) {
        is HomeContract.Event.NavigateToFriends -> { /* Not handled here */ }
        is HomeContract.Event.NavigateToSettings -> { /* Not handled here */ }
        is HomeContract.Event.ShareIntent -> handleShareIntent(event, params.context)
        is HomeContract.Event.ShowToast -> handleShowToast(event, params.context)
        is HomeContract.Event.CopyToClipboard -> handleCopyToClipboard(
            HandleCopyToClipboardParams(
                event = event,
                context = params.context,
                clipboard = params.clipboard,
                haptics = params.haptics
            )
        )
    }
}

/**
 * Handles Event.ShareIntent - launches system share sheet with invite URL.
 */
private fun handleShareIntent(
    event: HomeContract.Event.ShareIntent,
    context: android.content.Context
) {
    try {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, event.url)
        }
        // The chooser shows the app picker instead of opening a remembered default app.
        val chooser = Intent.createChooser(
            sendIntent,
            context.getString(R.string.share_chooser_title)
        )
        // startActivity throws ActivityNotFoundException when no app accepts ACTION_SEND with
        // text/plain. Both caught failures end in a short toast rather than a crash.
        context.startActivity(chooser)
    } catch (e: android.content.ActivityNotFoundException) {
        // No activity can handle the share intent
        android.util.Log.w(HOME_LOG_TAG, "No app found to handle share intent: ${e.message}")
        android.widget.Toast.makeText(
            context,
            context.getString(R.string.share_failed_generic),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    } catch (e: SecurityException) {
        android.util.Log.e(HOME_LOG_TAG, "Security error sharing: ${e.message}", e)
        android.widget.Toast.makeText(
            context,
            context.getString(R.string.share_failed_unknown),
            android.widget.Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Handles Event.ShowToast - displays toast notification.
 */
private fun handleShowToast(
    event: HomeContract.Event.ShowToast,
    context: android.content.Context
) {
    android.widget.Toast.makeText(
        context,
        event.message,
        android.widget.Toast.LENGTH_SHORT
    ).show()
}

/**
 * Handles Event.CopyToClipboard - copies invite URL and provides feedback.
 */
private fun handleCopyToClipboard(params: HandleCopyToClipboardParams) {
    // getSystemService may return null. In that case the Compose clipboard is used instead, and
    // the clip carries no label.
    val clipboardManager = params.context.getSystemService(
        android.content.ClipboardManager::class.java
    )

    if (clipboardManager != null) {
        val clip = android.content.ClipData.newPlainText(
            params.context.getString(R.string.home_clipboard_invite_label),
            params.event.text
        )
        clipboardManager.setPrimaryClip(clip)
    } else {
        // Fallback to Compose clipboard if system clipboard unavailable
        params.clipboard.setText(AnnotatedString(params.event.text))
    }

    // Haptic feedback for long-press success; the params carry the composition's HapticFeedback.
    (params.haptics as? androidx.compose.ui.hapticfeedback.HapticFeedback)?.performHapticFeedback(
        androidx.compose.ui.hapticfeedback.HapticFeedbackType.LongPress
    )

    // Shown after either clipboard path has run.
    android.widget.Toast.makeText(
        params.context,
        params.context.getString(R.string.home_invite_copy_success),
        android.widget.Toast.LENGTH_SHORT
    ).show()
}
