package com.ixtetra.coreui.components

import androidx.compose.ui.Modifier
import com.ixtetra.core.util.Logger
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.Dimens

/** Data required to display the friend confirmation dialog. */
data class FriendConfirmationData(
    /** Display name of the user who invited us. */
    val inviterDisplayName: String,
    /** URL to the inviter's profile picture (may be null). */
    val inviterPhotoUrl: String?,
    /** UID of the user who invited us. */
    val inviterId: String,
    /** Nonce from the invitation. */
    val nonce: String,
    /** True while the confirmation is in progress. */
    val isLoading: Boolean = false,
    /** Error message if confirmation failed, null otherwise. */
    val errorMessage: String? = null,
    /** Callback to confirm the friend connection. */
    val onConfirm: (inviterId: String, nonce: String) -> Unit,
    /** Callback to dismiss without confirming. */
    val onDismiss: () -> Unit,
    /** Logger used by the dialog. */
    val logger: Logger,
    /** The root modifier. */
    val modifier: Modifier = Modifier
)

/**
 * Each button takes 48% of the available width, so the pair uses 96% (0.48 + 0.48) and leaves 4%
 * between them.
 */
private const val BUTTON_WIDTH_FRACTION = 0.48f

/**
 * Modal dialog asking the user to confirm or cancel adding the inviter as a friend.
 */
@Composable
fun friendConfirmationDialog(data: FriendConfirmationData) {
    // The inviter's name is left out of the log. Being in the composable body, this line logs
    // again on every recomposition.
    data.logger.d("FriendConfirmationDialog", "Showing confirmation for inviter: [REDACTED]")

    AlertDialog(
        onDismissRequest = remember(data) {
            {
                // Outside taps and back presses are ignored while loading, so the dialog can't be
                // closed while the add request is in flight.
                if (!data.isLoading) {
                    data.logger.d("FriendConfirmationDialog", "Dialog dismissed by user")
                    data.onDismiss()
                }
            }
        },
        modifier = data.modifier,
        icon = {
            profileImage(
                data.inviterPhotoUrl,
                data.inviterDisplayName,
                Modifier.size(64.dp)
            )
        },
        title = {
            Text("Add Friend?")
        },
        text = {
            friendConfirmationContent(data)
        },
        confirmButton = {
            friendConfirmationConfirmButton(data)
        },
        dismissButton = {
            friendConfirmationDismissButton(data)
        }
    )
}

@Composable
private fun friendConfirmationContent(data: FriendConfirmationData) {
    val spacing = Dimens.spacing

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        friendConfirmationMessage(data.inviterDisplayName)

        // The spinner is added below the message rather than replacing it.
        if (data.isLoading) {
            Spacer(Modifier.height(spacing.md))
            friendConfirmationLoadingState()
        }

        // Shown on its own check, so an error and the spinner can appear together if both are set.
        data.errorMessage?.let { errorMessage ->
            Spacer(Modifier.height(spacing.sm + spacing.xs))
            friendConfirmationErrorState(errorMessage)
        }
    }
}

@Composable
private fun friendConfirmationMessage(inviterDisplayName: String) {
    Text(
        text = "$inviterDisplayName wants to connect with you on IxteTra",
        style = MaterialTheme.typography.bodyLarge,
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

@Composable
private fun friendConfirmationLoadingState() {
    val spacing = Dimens.spacing

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            strokeWidth = Dimens.spacing.xxs
        )
        Spacer(Modifier.width(spacing.sm + spacing.xs))
        Text(
            text = "Adding friend...",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }
}

@Composable
private fun friendConfirmationErrorState(errorMessage: String) {
    val spacing = Dimens.spacing

    IxtetraCard(
        modifier = Modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Error
    ) {
        Text(
            text = errorMessage,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(spacing.sm + spacing.xs),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onErrorContainer
        )
    }
}

@Composable
private fun friendConfirmationConfirmButton(data: FriendConfirmationData) {
    IxtetraPrimaryButton(
        onClick = remember(data) {
            {
                data.logger.d("FriendConfirmationDialog", "User confirmed friend request")
                // The inviter id and nonce both come from the same data value that this click
                // lambda was built from.
                data.onConfirm(data.inviterId, data.nonce)
            }
        },
        modifier = Modifier.fillMaxWidth(BUTTON_WIDTH_FRACTION),
        enabled = !data.isLoading
    ) {
        Text("Yes, Add Friend")
    }
}

@Composable
private fun friendConfirmationDismissButton(data: FriendConfirmationData) {
    IxtetraOutlineButton(
        onClick = remember(data) {
            {
                data.logger.d("FriendConfirmationDialog", "User cancelled friend request")
                data.onDismiss()
            }
        },
        modifier = Modifier.fillMaxWidth(BUTTON_WIDTH_FRACTION),
        enabled = !data.isLoading
    ) {
        Text("No, Cancel")
    }
}
