package com.ixtetra.feature.friends

/**
 * UI state for the Invites screen
 */
data class InvitesUiState(
    val inviteLink: String? = null,
    val isGeneratingLink: Boolean = false,
    val errorMessage: String? = null
)
