/*
 * Moves friend requests through their statuses by writing them back to the repository. Sending
 * inserts a new record, while accept, decline and cancel each update an existing one with a new
 * status.
 */
package com.ixtetra.core.domain.usecase

import com.ixtetra.core.data.repository.FriendRequestRepository
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus
import javax.inject.Inject

/**
 * Friend request lifecycle: send, accept, decline, cancel.
 */
class FriendRequestUseCases @Inject constructor(
    private val repo: FriendRequestRepository
) {
    suspend fun sendRequest(request: FriendRequest) {
        repo.insert(request)
    }
    /**
     * Accept, decline and cancel store a copy of the caller's request with only the status
     * changed, so the other fields saved come from that object.
     */
    suspend fun acceptRequest(request: FriendRequest) {
        repo.update(request.copy(status = FriendRequestStatus.ACCEPTED))
    }
    suspend fun declineRequest(request: FriendRequest) {
        repo.update(request.copy(status = FriendRequestStatus.DECLINED))
    }
    suspend fun cancelRequest(request: FriendRequest) {
        repo.update(request.copy(status = FriendRequestStatus.CANCELLED))
    }
    suspend fun getPendingRequestsForUser(userId: String) =
        repo.getRequestsForUser(userId, FriendRequestStatus.PENDING)
    suspend fun getAllRequestsForUser(userId: String) =
        repo.getAllForUser(userId)
}
