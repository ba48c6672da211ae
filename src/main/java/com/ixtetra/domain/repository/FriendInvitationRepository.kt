/*
 * Declares invite link creation and nonce-based acceptance, each returning a Result, plus listing
 * pending FriendRequest entries.
 */
package com.ixtetra.domain.repository

import com.ixtetra.domain.model.FriendRequest

interface FriendInvitationRepository {
    suspend fun generateInviteLink(): Result<String>
    suspend fun acceptRequest(nonce: String): Result<Unit>
    suspend fun listPendingRequests(): List<FriendRequest>
}
