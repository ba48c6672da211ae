package com.ixtetra.feature.home.interactor

import javax.inject.Inject

/**
 * Handles invite sharing logic and event creation
 */
class InviteSharingHandler @Inject constructor() {
    
    /**
     * Creates an invite sharing event
     */
    fun createShareEvent(inviteUrl: String?): InviteShareEvent? {
        // A null URL yields no event, so nothing is shared.
        return inviteUrl?.let { url ->
            InviteShareEvent.ShareIntent(url)
        }
    }
    
    /**
     * Creates copy to clipboard events
     */
    fun createCopyEvents(inviteUrl: String?): List<InviteShareEvent>? {
        // The clipboard handler shows the confirmation toast itself, so only the copy is sent; a
        // null URL gives null, not an empty list.
        return inviteUrl?.let { url ->
            listOf(
                InviteShareEvent.CopyToClipboard(url)
            )
        }
    }
}
