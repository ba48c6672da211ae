package com.ixtetra.feature.friends

import androidx.compose.ui.Modifier
import com.ixtetra.core.data.invite.InviteUiState

/**
 * Parameters for the invite screen content.
 */
private data class InviteScreenContentParams(
  val modifier: Modifier,
  val uiState: InviteUiState,
  val viewModel: InviteViewModel,
  val inviterId: String?,
  val nonce: String?,
  val onNavigateBack: () -> Unit,
)
