/*
 * Room DAO for the notifications table, using the user_id and is_read columns. It offers entity
 * insert, update and delete, deletion by id, lookups by id, user and type, and unread counts. Read
 * state is changed one notification at a time or for all of a user's notifications at once.
 */
package com.ixtetra.core.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixtetra.core.model.Notification
import kotlinx.coroutines.flow.Flow

/**
 * In-app notifications of a user, newest first; the observe variants re-emit on every change.
 */
@Dao
interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notification: Notification)

    @Update
    suspend fun update(notification: Notification)

    @Delete
    suspend fun delete(notification: Notification)

    /**
     * An unknown id deletes nothing and raises no error.
     */
    @Query("DELETE FROM notifications WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM notifications WHERE id = :id")
    suspend fun getById(id: Long): Notification?

    @Query("SELECT * FROM notifications WHERE user_id = :userId ORDER BY timestamp DESC")
    suspend fun getAllForUser(userId: String): List<Notification>

    /**
     * Room re-runs this query whenever the notifications table changes, including changes to
     * another user's rows, so collectors can receive equal lists twice.
     */
    @Query("SELECT * FROM notifications WHERE user_id = :userId ORDER BY timestamp DESC")
    fun observeAllForUser(userId: String): Flow<List<Notification>>

    /**
     * Sets the flag to 1, the stored form of true; calling it again on a read notification changes
     * nothing visible.
     */
    @Query("UPDATE notifications SET is_read = 1 WHERE id = :id")
    suspend fun markAsRead(id: Long)

    /**
     * Counts rows whose flag is 0, so a user with no notifications gets 0, not null.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE user_id = :userId AND is_read = 0")
    suspend fun getUnreadCount(userId: String): Int

    /**
     * Re-emits on any notifications table change, so the same count can arrive repeatedly.
     */
    @Query("SELECT COUNT(*) FROM notifications WHERE user_id = :userId AND is_read = 0")
    fun observeUnreadCount(userId: String): Flow<Int>

    @Query("SELECT * FROM notifications WHERE user_id = :userId AND type = :type ORDER BY timestamp DESC")
    suspend fun getNotificationsByType(userId: String, type: String): List<Notification>

    /**
     * Rewrites every row of the user, including those already read, and touches no other user's
     * rows.
     */
    @Query("UPDATE notifications SET is_read = 1 WHERE user_id = :userId")
    suspend fun markAllAsRead(userId: String)
}
