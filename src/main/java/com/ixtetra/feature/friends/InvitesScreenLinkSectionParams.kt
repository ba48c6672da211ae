/*
 * Bundles the invite link text with copy, share and regenerate callbacks.
 */
package com.ixtetra.feature.friends

internal data class InvitesScreenLinkSectionParams(
    val inviteLink: String,
    val onCopyLink: () -> Unit,
    val onShareLink: () -> Unit,
    val onGenerateNew: () -> Unit,
)
