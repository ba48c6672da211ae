/*
 * Implements FriendRequestRepository by forwarding each call unchanged to the injected
 * FriendRequestDao, with no mapping or error handling of its own.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.data.dao.FriendRequestDao
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus
import javax.inject.Inject

class FriendRequestRepositoryImpl @Inject constructor(
    private val dao: FriendRequestDao
) : FriendRequestRepository {
    override suspend fun insert(request: FriendRequest) = dao.insert(request)
    override suspend fun update(request: FriendRequest) = dao.update(request)
    override suspend fun delete(request: FriendRequest) = dao.delete(request)
    override suspend fun getById(id: Long) = dao.getById(id)
    /**
     * The override cannot restate the PENDING default, but Kotlin carries it over from the
     * interface, so getRequestsForUser(userId) on this class still passes PENDING to the dao.
     */
    override suspend fun getRequestsForUser(userId: String, status: FriendRequestStatus) = dao.getRequestsForUser(userId, status)
    override suspend fun getAllForUser(userId: String) = dao.getAllForUser(userId)
    override suspend fun acceptRequest(id: Long) = dao.acceptRequest(id)
    override suspend fun declineRequest(id: Long) = dao.declineRequest(id)
    override suspend fun cancelRequest(id: Long) = dao.cancelRequest(id)
}
