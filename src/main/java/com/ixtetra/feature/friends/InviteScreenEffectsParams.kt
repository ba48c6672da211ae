package com.ixtetra.feature.friends

/**
 * Parameters for the invite screen effects.
 */
internal data class InviteScreenEffectsParams(
  val viewModel: InviteViewModel,
  val onNavigateToHome: () -> Unit,
  val onNavigateBack: () -> Unit,
  val uri: String?,
)
