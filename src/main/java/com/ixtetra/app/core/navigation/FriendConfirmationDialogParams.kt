package com.ixtetra.app.core.navigation

import androidx.navigation.NavHostController
import com.ixtetra.core.util.Logger
import com.ixtetra.coreui.components.FriendConfirmationUiState
import com.ixtetra.coreui.components.FriendConfirmationViewModel
import com.ixtetra.coreui.components.InviterProfile

/**
 * Parameter object grouping the dependencies of the friend confirmation screen.
 *
 * @param inviterProfile Parsed inviter profile, if available
 * @param inviterId User ID of the inviter
 * @param nonce Invite nonce
 * @param uiState Current UI state from ViewModel
 * @param confirmationViewModel ViewModel for confirmation screen actions
 * @param navController Navigation controller for screen transitions
 * @param logger Logger for debugging
 */
internal data class FriendConfirmationDialogParams(
    val inviterProfile: InviterProfile?,
    val inviterId: String,
    val nonce: String,
    val uiState: FriendConfirmationUiState,
    val confirmationViewModel: FriendConfirmationViewModel,
    val navController: NavHostController,
    val logger: Logger
)
