/*
 * Turns the settings view model's one-shot UI events into Android side effects: toasts, the
 * notification permission request and the system notification settings screen.
 * createNotificationPermissionHandlers must run during composition first, so that it registers the
 * permission launcher and captures the context and hint text. HandleSettingsEvents then refreshes
 * the permission and privacy state once and collects uiEvents, sending each event to
 * handleUiEvent. Permission results from the launcher go back to the view model's notification
 * permission coordinator.
 */
package com.ixtetra.feature.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun HandleSettingsEvents(
    data: SettingsScreenData,
    handlers: NotificationPermissionHandlers,
) {
    // The effect is keyed on Unit, so the refreshes and the collection start once when this enters
    // composition and are cancelled when it leaves. collect suspends here for as long as the flow
    // stays open.
    LaunchedEffect(Unit) {
        data.viewModel.notificationPermissionCoordinator.refreshPermissionState()
        data.viewModel.refreshPrivacyMode()
        data.viewModel.uiEvents.collect { event ->
            handleUiEvent(event, data, handlers)
        }
    }
}

private fun handleUiEvent(
    event: UiEvent,
    data: SettingsScreenData,
    handlers: NotificationPermissionHandlers,
) {
    when (event) {
        is UiEvent.ShowToast -> {
            val msg = handlers.context.getString(event.messageRes)
            showToast(handlers.context, msg)
        }

        is UiEvent.DismissDialog -> {
            data.viewModel.inviteRegenerationCoordinator.onDismissRegenerateDialog()
        }

        UiEvent.RequestNotificationPermission -> {
            // Below API 33 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission. The
            // coordinator is therefore told the permission was granted, and it gets an empty
            // settings-hint callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                handlers.launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                data.viewModel.notificationPermissionCoordinator.onPermissionResult(
                    granted = true,
                    onShowSettingsHint = {},
                )
            }
        }

        UiEvent.OpenSystemNotificationSettings -> {
            val intent = buildNotificationSettingsIntent(handlers.context)
            // startActivity throws if no activity can handle the intent. runCatching catches that
            // failure and shows the prefetched settings hint instead of letting the exception
            // escape.
            runCatching { handlers.context.startActivity(intent) }
                .onFailure { showToast(handlers.context, handlers.settingsHint) }
        }
    }
}

private fun showToast(
    context: Context,
    message: String,
) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

private fun buildNotificationSettingsIntent(context: Context): Intent {
    return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
        // EXTRA_APP_PACKAGE tells the settings screen which app's notification settings to open.
        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }
}

/**
 * Creates the notification permission launcher and the context-dependent hint string used by the event handlers.
 */
@Composable
internal fun createNotificationPermissionHandlers(data: SettingsScreenData): NotificationPermissionHandlers {
    val context = LocalContext.current
    // The launcher has to be registered during composition. Its result goes to the coordinator,
    // which may call onShowSettingsHint to show the hint.
    val notificationPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { granted ->
            data.viewModel.notificationPermissionCoordinator.onPermissionResult(
                granted = granted,
                onShowSettingsHint = {
                    Toast.makeText(
                        context,
                        context.getString(R.string.settings_notifications_settings_hint),
                        Toast.LENGTH_SHORT,
                    ).show()
                },
            )
        }

    // Pre-fetch the hint string so the dispatcher doesn't depend on @Composable context
    val notificationSettingsHint = context.getString(R.string.settings_notifications_settings_hint)

    // The returned bundle carries values taken during composition into the non-composable event
    // dispatcher.
    return NotificationPermissionHandlers(
        context = context,
        launcher = notificationPermissionLauncher,
        settingsHint = notificationSettingsHint,
    )
}
