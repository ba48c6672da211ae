/*
 * Turns one-shot notification screen effects from the view model into Android UI actions: toasts,
 * a share chooser, and clipboard copies with haptic feedback. A LaunchedEffect keyed on the view
 * model collects its effects flow while the composable stays in composition, handling effects one
 * at a time as they arrive. Share failures are logged through the given logger and reported to the
 * user with a toast.
 */
package com.ixtetra.feature.home.components

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Intent
import android.os.Build
import android.os.PersistableBundle
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.AnnotatedString
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.NotificationsViewModel
import com.ixtetra.feature.home.R
import com.ixtetra.feature.home.state.NotificationEffect

/**
 * Log tag used only by the share failure branches below.
 */
private const val TAG = "NotificationsSideEffects"

/**
 * Collects one-shot [NotificationEffect]s from the [NotificationsViewModel] and
 * executes the corresponding side-effect.
 */
@Composable
fun notificationsSideEffects(viewModel: NotificationsViewModel, logger: Logger) {
    // Read during composition so the collecting coroutine can use the context, clipboard and
    // haptics without composition locals.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val haptics = LocalHapticFeedback.current

    // Keyed on the view model, so a new view model cancels the old collection and starts a new
    // one, while recompositions with the same view model keep the running collector.
    LaunchedEffect(viewModel) {
        // collect handles each effect fully before it takes the next one.
        viewModel.effects.collect { effect ->
            when (effect) {
                is NotificationEffect.ShowToast -> {
                    Toast.makeText(context, context.getString(effect.messageRes), Toast.LENGTH_SHORT).show()
                }

                is NotificationEffect.Navigate -> {
                    // No navigation happens here; the destination is only inserted into a toast
                    // message.
                    val message = context.getString(R.string.home_share_no_destination, effect.destination)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }

                is NotificationEffect.Share -> {
                    try {
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, effect.message)
                        }
                        // Wrapping the send intent in a chooser shows the system picker with the
                        // given title.
                        val shareIntent = Intent.createChooser(
                            sendIntent,
                            context.getString(R.string.share_chooser_title),
                        )
                        context.startActivity(shareIntent)
                    } catch (e: ActivityNotFoundException) {
                        // A missing share target is logged as a warning, while the two catches
                        // below log errors with the stack trace and show a different message.
                        logger.w(TAG, "No app found to handle share intent: ${e.message}")
                        Toast.makeText(context, context.getString(R.string.share_failed_generic), Toast.LENGTH_SHORT).show()
                    } catch (e: SecurityException) {
                        logger.e(TAG, "Security error during share: ${e.message}", e)
                        Toast.makeText(context, context.getString(R.string.share_failed_unknown), Toast.LENGTH_SHORT).show()
                    } catch (e: IllegalStateException) {
                        logger.e(TAG, "Illegal state during share: ${e.message}", e)
                        Toast.makeText(context, context.getString(R.string.share_failed_unknown), Toast.LENGTH_SHORT).show()
                    }
                }

                is NotificationEffect.Copy -> {
                    val systemClipboard =
                        context.getSystemService(ClipboardManager::class.java)
                    // If the platform clipboard service is unavailable, the text goes through the
                    // Compose clipboard instead, without a label or sensitivity flag.
                    if (systemClipboard != null) {
                        val clip = ClipData.newPlainText(
                            context.getString(R.string.home_clipboard_notification_label),
                            effect.text,
                        )
                        // The sensitive flag exists only from API 33, so older versions copy the
                        // clip without it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            clip.description.extras =
                                (clip.description.extras ?: PersistableBundle()).apply {
                                    putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
                                }
                        }
                        systemClipboard.setPrimaryClip(clip)
                    } else {
                        clipboard.setText(AnnotatedString(effect.text))
                    }
                    // Runs after both copy paths as confirmation.
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                }
            }
        }
    }
}
