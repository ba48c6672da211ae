package com.ixtetra.coreui.components

import androidx.compose.ui.Modifier
import com.ixtetra.core.util.Logger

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
