/*
 * Room DAO for friend_requests keyed by a Long id. It offers entity insert, update and delete,
 * lookups by id and by user, and three single-column status writes.
 */
package com.ixtetra.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus

/**
 * Friend requests, newest first. A user's requests are those sent by or to them; the ones
 * "for" a user are those addressed to them.
 */
@Dao
interface FriendRequestDao {
    /**
     * REPLACE overwrites a request with the same id; in FriendRequestDao_Impl an id of 0 becomes a
     * new row instead.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(request: FriendRequest)

    @Update
    suspend fun update(request: FriendRequest)

    @Delete
    suspend fun delete(request: FriendRequest)

    @Query("SELECT * FROM friend_requests WHERE id = :id")
    suspend fun getById(id: Long): FriendRequest?

    @Query("SELECT * FROM friend_requests WHERE toUserId = :userId AND status = :status ORDER BY timestamp DESC")
    suspend fun getRequestsForUser(userId: String, status: FriendRequestStatus): List<FriendRequest>

    @Query("SELECT * FROM friend_requests WHERE fromUserId = :userId OR toUserId = :userId ORDER BY timestamp DESC")
    suspend fun getAllForUser(userId: String): List<FriendRequest>

    /**
     * The three status writes set a fixed enum name without checking the current status, so a
     * DECLINED request can still be accepted; an unknown id changes no row.
     */
    @Query("UPDATE friend_requests SET status = 'ACCEPTED' WHERE id = :id")
    suspend fun acceptRequest(id: Long)

    @Query("UPDATE friend_requests SET status = 'DECLINED' WHERE id = :id")
    suspend fun declineRequest(id: Long)

    @Query("UPDATE friend_requests SET status = 'CANCELLED' WHERE id = :id")
    suspend fun cancelRequest(id: Long)
}
