/*
 * Declares the contract for creating invite links, listing pending friend requests and accepting
 * one request by its nonce.
 */
package com.ixtetra.core.data.friends

import com.ixtetra.core.data.friends.models.FriendRequest
import com.ixtetra.core.util.AppResult

interface FriendInvitationRepository {
    suspend fun generateInviteLink(): AppResult<String>
    suspend fun listPendingRequests(): List<FriendRequest>
    suspend fun acceptRequest(nonce: String): AppResult<Unit>
}
