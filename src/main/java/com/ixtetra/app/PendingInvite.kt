/*
 * Immutable value pairing an inviter ID with a nonce; equality compares both fields.
 */
package com.ixtetra.app

data class PendingInvite(
    val inviterId: String,
    val nonce: String,
)
