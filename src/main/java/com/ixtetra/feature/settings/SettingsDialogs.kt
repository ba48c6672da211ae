/*
 * Renders the settings screen's two transient UI reactions: a confirmation dialog for regenerating
 * the invite, and a one-shot response to an update-check result. SettingsDialogs reads the Android
 * context during composition and hands it, along with the caller's flag and callbacks, to two
 * private helpers. The dialog helper is purely driven by the caller's boolean. The update helper
 * reacts inside a LaunchedEffect: for each new result it either shows a toast or forwards the
 * result to onUpdateAvailable, and only then calls clearResult on the view model's update-check
 * coordinator.
 */
package com.ixtetra.feature.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.core.R as CoreR

// ── Main Dialog Coordinator ────────────────────────────────────────────────────

@Composable
internal fun SettingsDialogs(
    showConfirmDialog: Boolean,
    updateCheckResult: UpdateInfo?,
    viewModel: SettingsViewModel,
    onUpdateAvailable: (UpdateInfo) -> Unit,
    onDismissRegenerate: () -> Unit,
    onConfirmRegenerate: () -> Unit,
) {
    // The context is captured here because the LaunchedEffect coroutine below is not a composable
    // scope and cannot read LocalContext itself.
    val context = LocalContext.current

    renderRegenerateInviteDialog(
        showConfirmDialog = showConfirmDialog,
        onDismissRegenerate = onDismissRegenerate,
        onConfirmRegenerate = onConfirmRegenerate,
    )

    handleUpdateCheckResult(
        updateCheckResult = updateCheckResult,
        context = context,
        viewModel = viewModel,
        onUpdateAvailable = onUpdateAvailable,
    )
}

// ── Regenerate Invite Dialog ───────────────────────────────────────────────────

@Composable
private fun renderRegenerateInviteDialog(
    showConfirmDialog: Boolean,
    onDismissRegenerate: () -> Unit,
    onConfirmRegenerate: () -> Unit,
) {
    // The caller owns visibility. A back press or an outside tap (onDismissRequest) and the cancel
    // button all call onDismissRegenerate, so that callback must set the flag false or the dialog
    // stays on screen.
    if (showConfirmDialog) {
        AlertDialog(
            onDismissRequest = onDismissRegenerate,
            confirmButton = { RegenerateInviteDialogConfirmButton(onConfirmRegenerate) },
            dismissButton = { RegenerateInviteDialogDismissButton(onDismissRegenerate) },
            title = { RegenerateInviteDialogTitle() },
            text = { RegenerateInviteDialogText() },
        )
    }
}

@Composable
private fun RegenerateInviteDialogTitle() {
    Text(
        stringResource(CoreR.string.settings_regenerate_invite),
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
private fun RegenerateInviteDialogText() {
    Text(
        stringResource(CoreR.string.settings_regenerate_explainer),
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun RegenerateInviteDialogConfirmButton(onConfirmRegenerate: () -> Unit) {
    TextButton(onClick = onConfirmRegenerate) { Text(stringResource(CoreR.string.settings_regenerate_confirm)) }
}

@Composable
private fun RegenerateInviteDialogDismissButton(onDismissRegenerate: () -> Unit) {
    TextButton(onClick = onDismissRegenerate) { Text(stringResource(CoreR.string.settings_regenerate_cancel)) }
}

// ── Update Check Result Handler ───────────────────────────────────────────────

@Composable
private fun handleUpdateCheckResult(
    updateCheckResult: UpdateInfo?,
    context: android.content.Context,
    viewModel: SettingsViewModel,
    onUpdateAvailable: (UpdateInfo) -> Unit,
) {
    // The effect restarts only when updateCheckResult changes. For example, going from null to
    // NoUpdate shows one toast, and recomposing with the same value does not show it again.
    LaunchedEffect(updateCheckResult) {
        when (updateCheckResult) {
            UpdateInfo.NoUpdate -> {
                // Inform the user that no update is available
                Toast.makeText(
                    context,
                    context.getString(R.string.settings_up_to_date),
                    Toast.LENGTH_SHORT
                ).show()
                viewModel.updateCheckCoordinator.clearResult()
            }
            is UpdateInfo.OptionalUpdate, is UpdateInfo.RequiredUpdate -> {
                // The non-null assertion cannot throw here because the branch matched a concrete
                // subtype. The result is forwarded before clearResult, so the callback receives it
                // first.
                onUpdateAvailable(updateCheckResult!!)
                viewModel.updateCheckCoordinator.clearResult()
            }
            null -> {} // nothing to report
        }
    }
}
