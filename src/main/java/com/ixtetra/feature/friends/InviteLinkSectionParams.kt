package com.ixtetra.feature.friends

/**
 * Parameters for the invite link section component.
 */
private data class InviteLinkSectionParams(
  val inviteLink: String,
  val onCopyLink: () -> Unit,
  val onShareLink: () -> Unit,
  val onGenerateNew: () -> Unit,
)
