/*
 * Shows an update prompt chosen by the kind of UpdateInfo: nothing for NoUpdate, a dismissable
 * dialog for an optional update and a dialog with no way to close it for a required one. Both
 * dialogs share one body, a version label above a message, and one download button that hands the
 * update's download URL to the caller's onDownloadClick. For optional updates, the back press, an
 * outside tap and the "later" button all route to the same onDismissRequest.
 */
package com.ixtetra.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixtetra.app.R
import com.ixtetra.coreui.components.IxtetraPrimaryButton
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.domain.updates.UpdateInfo

@Composable
fun UpdateDialog(
    updateInfo: UpdateInfo,
    onDownloadClick: (String) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    when (updateInfo) {
        // Composing nothing here lets callers keep UpdateDialog in the tree unconditionally; the
        // dialog disappears once the state becomes NoUpdate.
        UpdateInfo.NoUpdate -> Unit
        is UpdateInfo.OptionalUpdate -> {
            // The optional branch bundles the update and both callbacks into one config object,
            // while the required branch below takes its values directly.
            OptionalUpdateDialog(
                config = OptionalUpdateDialogConfig(
                    updateInfo = updateInfo,
                    onDownloadClick = onDownloadClick,
                    onDismissRequest = onDismissRequest
                ),
                modifier = modifier
            )
        }
        is UpdateInfo.RequiredUpdate -> {
            // The caller's onDismissRequest is not passed on, so for a required update the
            // download button is the only action the dialog offers.
            RequiredUpdateDialog(
                updateInfo = updateInfo,
                onDownloadClick = onDownloadClick,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun OptionalUpdateDialog(
    config: OptionalUpdateDialogConfig,
    modifier: Modifier
) {
    val updateInfo = config.updateInfo
    // AlertDialog calls onDismissRequest on back press or an outside tap, and the "later" button
    // calls the same callback, so all three close the dialog the same way.
    AlertDialog(
        onDismissRequest = config.onDismissRequest,
        title = { OptionalUpdateDialogTitle() },
        text = {
            DialogBodyContent(
                versionName = updateInfo.versionName,
                message = stringResource(R.string.update_dialog_message_optional, updateInfo.versionName)
            )
        },
        confirmButton = {
            UpdateDownloadButton(
                downloadUrl = updateInfo.downloadUrl,
                onDownloadClick = config.onDownloadClick
            )
        },
        dismissButton = { OptionalUpdateDismissButton(config.onDismissRequest) },
        modifier = modifier
    )
}

@Composable
private fun OptionalUpdateDialogTitle() {
    Text(text = stringResource(R.string.update_dialog_title_optional), style = MaterialTheme.typography.titleLarge)
}

@Composable
private fun OptionalUpdateDismissButton(onDismissRequest: () -> Unit) {
    TextButton(onClick = onDismissRequest) { Text(stringResource(R.string.update_dialog_later)) }
}

@Composable
private fun RequiredUpdateDialog(
    updateInfo: UpdateInfo.RequiredUpdate,
    onDownloadClick: (String) -> Unit,
    modifier: Modifier
) {
    AlertDialog(
        // A required update cannot be dismissed
        onDismissRequest = {},
        title = { Text(text = stringResource(R.string.update_dialog_title_required), style = MaterialTheme.typography.titleLarge) },
        text = {
            DialogBodyContent(
                versionName = updateInfo.versionName,
                message = stringResource(R.string.update_dialog_message_required, updateInfo.versionName)
            )
        },
        confirmButton = {
            UpdateDownloadButton(
                downloadUrl = updateInfo.downloadUrl,
                onDownloadClick = onDownloadClick
            )
        },
        modifier = modifier
    )
}

@Composable
private fun UpdateDownloadButton(
    downloadUrl: String,
    onDownloadClick: (String) -> Unit
) {
    // Keyed on both the URL and the callback, this lambda is rebuilt only when either one changes.
    // It binds the URL so the button gets a no-argument onClick that stays the same instance
    // across recompositions.
    val onDownload = remember(downloadUrl, onDownloadClick) {
        { onDownloadClick(downloadUrl) }
    }
    IxtetraPrimaryButton(onClick = onDownload) { Text(stringResource(R.string.update_dialog_download)) }
}

@Composable
private fun DialogBodyContent(
    versionName: String,
    message: String
) {
    // The version label sits above the message, with a small gap from the shared spacing scale
    // between them.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = stringResource(R.string.update_dialog_version_label, versionName),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.height(Dimens.spacing.sm))
        Text(text = message, style = MaterialTheme.typography.bodyMedium)
    }
}
