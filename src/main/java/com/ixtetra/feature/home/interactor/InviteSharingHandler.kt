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
        // Copy and its confirmation toast always travel together, in that order; a null URL gives
        // null, not an empty list.
        return inviteUrl?.let { url ->
            listOf(
                InviteShareEvent.CopyToClipboard(url),
                InviteShareEvent.ShowToast("Invite link copied!")
            )
        }
    }
}
