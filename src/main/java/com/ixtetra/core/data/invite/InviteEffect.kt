package com.ixtetra.core.data.invite

/**
 * One-shot effects the invite screen reacts to.
 */
sealed interface InviteEffect {
    data object NavigateToHome : InviteEffect
    data object NavigateBack : InviteEffect
    data class ShowToast(val message: String) : InviteEffect
}
