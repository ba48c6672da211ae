package com.ixtetra.coreui.components

/** UI state for the friend confirmation dialog. */
data class FriendConfirmationUiState(
    /** True while the confirmation is in progress. */
    val isLoading: Boolean = false,
    /** Error message if confirmation failed, null otherwise. */
    val errorMessage: String? = null,
    /** True if confirmation was successful. */
    val isSuccess: Boolean = false,
    /** Display name of the friend we just added. */
    val friendDisplayName: String? = null
)
