/*
 * Checks for an app update off the main thread, reports the result through a callback, logs an
 * analytics event when an update dialog is due, and shows that dialog for optional or required
 * updates. ObserveUpdateAvailability produces an UpdateInfo through onUpdateInfo, while
 * TrackUpdateDialogAnalytics and UpdateDialogHost take one as input. UpdateDialogHost keeps a
 * local flag that the download handler can set to show a permission prompt. The prompt's buttons
 * clear that flag before handing off to UpdateDialogHelpers.
 */
package com.ixtetra.app

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.ixtetra.app.ui.components.UpdateDialog
import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.analytics.Event
import com.ixtetra.core.util.Logger
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.domain.updates.VersionChecker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
internal fun ObserveUpdateAvailability(
    versionChecker: VersionChecker,
    logger: Logger,
    onUpdateInfo: (UpdateInfo) -> Unit,
) {
    // Keyed on versionChecker, so the check runs once when this enters composition and again only
    // if a different checker instance is passed. On failure the error is logged and onUpdateInfo
    // is not called.
    LaunchedEffect(versionChecker) {
        runCatching { withContext(Dispatchers.IO) { versionChecker.checkForUpdates() } }
            .onSuccess(onUpdateInfo)
            .onFailure { throwable ->
                logger.e("MainActivity", "Failed to check for app updates", throwable)
            }
    }
}

@Composable
internal fun TrackUpdateDialogAnalytics(
    updateInfo: UpdateInfo,
    analyticsManager: AnalyticsManager,
) {
    // Keyed on updateInfo, so an event is logged once per distinct value rather than on every
    // recomposition. Variants other than the two update kinds log nothing.
    LaunchedEffect(updateInfo) {
        when (updateInfo) {
            is UpdateInfo.OptionalUpdate ->
                analyticsManager.logEvent(Event.UpdateDialogShown("optional", updateInfo.versionName))
            is UpdateInfo.RequiredUpdate ->
                analyticsManager.logEvent(Event.UpdateDialogShown("required", updateInfo.versionName))
            else -> Unit
        }
    }
}

@Composable
internal fun UpdateDialogHost(
    updateInfo: UpdateInfo,
    dependencies: UpdateDialogDependencies,
    onUpdateInfo: (UpdateInfo) -> Unit,
) {
    // Only optional and required updates get a dialog; for any other variant this composable emits
    // nothing, and the smart cast below relies on this check.
    if (updateInfo !is UpdateInfo.OptionalUpdate && updateInfo !is UpdateInfo.RequiredUpdate) return

    // Remembered per host instance, so the flag survives recomposition but starts false again if
    // the host leaves composition and returns.
    var showPermissionDialog by remember { mutableStateOf(false) }

    // The download helper decides whether the permission prompt is needed and, if so, sets the
    // flag through onShowPermissionDialog. Dismissal goes through onUpdateInfo, so the helper can
    // replace the UpdateInfo the caller passes back in.
    UpdateDialog(
        updateInfo = updateInfo,
        onDownloadClick = { downloadUrl ->
            UpdateDialogHelpers.handleDownloadClick(
                downloadUrl = downloadUrl,
                updateInfo = updateInfo,
                dependencies = dependencies,
                onShowPermissionDialog = { showPermissionDialog = true },
            )
        },
        onDismissRequest = {
            UpdateDialogHelpers.handleDismissRequest(updateInfo, dependencies, onUpdateInfo)
        },
    )

    RenderPermissionDialog(
        showPermissionDialog = showPermissionDialog,
        updateInfo = updateInfo,
        dependencies = dependencies,
        onDismiss = { showPermissionDialog = false },
    )
}

@Composable
private fun RenderPermissionDialog(
    showPermissionDialog: Boolean,
    updateInfo: UpdateInfo,
    dependencies: UpdateDialogDependencies,
    onDismiss: () -> Unit,
) {
    // Nothing is composed while the flag is false, so the permission dialog's state is not kept
    // between showings.
    if (!showPermissionDialog) return

    // Both callbacks call onDismiss first, clearing the flag so the prompt closes before settings
    // are launched or the dismissal helper runs.
    PermissionRequestDialog(
        onGrantPermission = {
            onDismiss()
            UpdateDialogHelpers.launchPermissionSettings(dependencies.context, dependencies.logger)
        },
        onDismiss = {
            onDismiss()
            UpdateDialogHelpers.handlePermissionDialogDismiss(updateInfo, dependencies)
        },
    )
}

@Composable
private fun PermissionRequestDialog(
    onGrantPermission: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { androidx.compose.material3.Text("Permission Required") },
        text = {
            androidx.compose.foundation.layout.Column {
                androidx.compose.material3.Text(
                    "To install APK files, this app needs permission to install apps from unknown sources.\n\n" +
                        "The error \"App not installed as package appears to be invalid\" usually means:\n" +
                        "• Installation permission is not granted\n" +
                        "• The APK file is corrupted\n" +
                        "• The APK package name doesn't match\n\n" +
                        "Please grant the installation permission and try again.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
        confirmButton = {
            TextButton(onClick = onGrantPermission) {
                androidx.compose.material3.Text("Grant Permission")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                androidx.compose.material3.Text("Cancel")
            }
        },
    )
}
