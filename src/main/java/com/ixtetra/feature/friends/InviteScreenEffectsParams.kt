package com.ixtetra.feature.friends

/**
 * Parameters for the invite screen effects.
 */
private data class InviteScreenEffectsParams(
  val viewModel: InviteViewModel,
  val onNavigateToHome: () -> Unit,
  val onNavigateBack: () -> Unit,
  val uri: String?,
)
