/*
 * Declares storage operations for friend requests keyed by a Long id; listing for a user uses
 * PENDING status when no status is passed, and accept, decline and cancel each take only the id.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus

interface FriendRequestRepository {
    suspend fun insert(request: FriendRequest)
    suspend fun update(request: FriendRequest)
    suspend fun delete(request: FriendRequest)
    suspend fun getById(id: Long): FriendRequest?
    suspend fun getRequestsForUser(userId: String, status: FriendRequestStatus = FriendRequestStatus.PENDING): List<FriendRequest>
    suspend fun getAllForUser(userId: String): List<FriendRequest>
    suspend fun acceptRequest(id: Long)
    suspend fun declineRequest(id: Long)
    suspend fun cancelRequest(id: Long)
}
