/*
 * Declares operations on Notification records keyed by Long ids and scoped by user id: insert,
 * update, delete by object or by id, filtering by type, and marking one or all as read.
 */
package com.ixtetra.domain.repository

import com.ixtetra.domain.model.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun insert(notification: Notification)
    suspend fun getById(id: Long): Notification?
    suspend fun getAllForUser(userId: String): List<Notification>
    suspend fun getUnreadCount(userId: String): Int
    /**
     * These two return Flows, unlike getAllForUser and getUnreadCount, which suspend and return a
     * single result.
     */
    fun observeAllForUser(userId: String): Flow<List<Notification>>
    fun observeUnreadCount(userId: String): Flow<Int>
    suspend fun getNotificationsByType(userId: String, type: String): List<Notification>
    suspend fun update(notification: Notification)
    suspend fun delete(notification: Notification)
    suspend fun deleteById(id: Long)
    suspend fun markAsRead(id: Long)
    suspend fun markAllAsRead(userId: String)
}
