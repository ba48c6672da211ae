package com.ixtetra.core.data.invite

/**
 * Events the invite screen sends to its view model.
 */
sealed interface InviteEvent {
    data class OnDeepLink(val uri: String) : InviteEvent
    data object Confirm : InviteEvent
    data object Decline : InviteEvent
}
