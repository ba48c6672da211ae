/*
 * Declares suspend operations on FriendRequest records keyed by Long ids: insert, update, delete,
 * and per-user listing either filtered by status, which defaults to PENDING, or unfiltered.
 */
package com.ixtetra.domain.repository

import com.ixtetra.domain.model.FriendRequest
import com.ixtetra.domain.model.FriendRequestStatus

interface FriendRequestRepository {
    suspend fun insert(request: FriendRequest)
    suspend fun getById(id: Long): FriendRequest?
    suspend fun getRequestsForUser(
        userId: String,
        status: FriendRequestStatus = FriendRequestStatus.PENDING
    ): List<FriendRequest>
    suspend fun getAllForUser(userId: String): List<FriendRequest>
    suspend fun update(request: FriendRequest)
    suspend fun delete(request: FriendRequest)
    /**
     * These take the Long request id, unlike FriendInvitationRepository.acceptRequest, which takes
     * a nonce string and returns a Result.
     */
    suspend fun acceptRequest(id: Long)
    suspend fun declineRequest(id: Long)
    suspend fun cancelRequest(id: Long)
}
