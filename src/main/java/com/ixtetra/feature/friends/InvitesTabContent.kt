/*
 * Draws the Invites tab from the InvitesViewModel state. Until a link exists it offers a create
 * button; after that it shows the link with copy, share and make-new actions. Any error message
 * appears underneath with a dismiss button. Copying uses the system clipboard and shows a toast,
 * and sharing opens a plain-text ACTION_SEND chooser; both use the composition's Context.
 */
package com.ixtetra.feature.friends

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.coreui.theme.Dimens

/**
 * The Invites tab of the Friends screen: creates an invite link through [InvitesViewModel], then
 * copies or shares it.
 */
@Composable
internal fun InvitesTabContent(viewModel: InvitesViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // tab redraws from the latest state when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().padding(Dimens.spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing.md),
    ) {
        Text(stringResource(R.string.friends_invite_header_title), style = MaterialTheme.typography.titleLarge)
        // Reading the link into a local lets the smart cast to non-null hold in the else branch
        // and inside the lambdas below.
        val link = uiState.inviteLink
        if (link == null) {
            Text(stringResource(R.string.friends_invite_create_title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.friends_invite_create_body), style = MaterialTheme.typography.bodyMedium)
            // While a link is being generated, the button is disabled and relabelled, so further
            // taps cannot start another request from this screen.
            Button(onClick = viewModel::generateInviteLink, enabled = !uiState.isGeneratingLink) {
                Text(
                    stringResource(
                        if (uiState.isGeneratingLink) R.string.friends_invite_button_creating else R.string.friends_invite_button_create,
                    ),
                )
            }
        } else {
            // The lambdas capture the link composed here, so copy and share act on the link
            // currently shown; "generate new" goes back to the view model.
            InviteLinkSection(
                InvitesScreenLinkSectionParams(
                    inviteLink = link,
                    onCopyLink = { copyInviteLink(context, link) },
                    onShareLink = { shareInviteLink(context, link) },
                    onGenerateNew = viewModel::generateInviteLink,
                ),
            )
        }
        // The error block is drawn after either branch, so an error can appear beside an existing
        // link. Only clearError removes it.
        uiState.errorMessage?.let { message ->
            Text(stringResource(R.string.friends_invite_error_title), color = MaterialTheme.colorScheme.error)
            Text(message, style = MaterialTheme.typography.bodyMedium)
            TextButton(onClick = viewModel::clearError) { Text(stringResource(R.string.friends_invite_error_dismiss)) }
        }
    }
}

/**
 * Emits its texts and buttons straight into the caller's Column, so that Column's spacing applies
 * between each of them. The content descriptions are read in composable scope because semantics
 * blocks cannot call stringResource.
 */
@Composable
private fun InviteLinkSection(params: InvitesScreenLinkSectionParams) {
    val copyCd = stringResource(R.string.friends_invite_copy_cd)
    val shareCd = stringResource(R.string.friends_invite_share_cd)
    Text(stringResource(R.string.friends_invite_link_title), style = MaterialTheme.typography.titleMedium)
    Text(params.inviteLink, style = MaterialTheme.typography.bodyMedium)
    Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spacing.sm)) {
        Button(onClick = params.onCopyLink, modifier = Modifier.semantics { contentDescription = copyCd }) {
            Text(stringResource(R.string.friends_invite_copy_label))
        }
        OutlinedButton(onClick = params.onShareLink, modifier = Modifier.semantics { contentDescription = shareCd }) {
            Text(stringResource(R.string.friends_invite_share_label))
        }
    }
    TextButton(onClick = params.onGenerateNew) { Text(stringResource(R.string.friends_invite_generate_new)) }
}

private fun copyInviteLink(context: Context, link: String) {
    // When the clipboard service is unavailable, the function returns without copying or showing
    // the toast.
    val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.friends_invite_clipboard_label), link))
    Toast.makeText(context, context.getString(R.string.friends_invite_toast_copied), Toast.LENGTH_SHORT).show()
}

private fun shareInviteLink(context: Context, link: String) {
    // Sends only the link, as plain text, and wraps the intent in a chooser so the user picks the
    // target app on every share.
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
    context.startActivity(Intent.createChooser(send, context.getString(R.string.friends_invite_share_chooser)))
}
