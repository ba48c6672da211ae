/*
 * Declares storage operations for a user's notifications, with one-shot suspend reads alongside
 * Flow-returning observe methods for the full list and the unread count, plus read marking by id
 * or for a whole user.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.model.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun insert(notification: Notification)
    suspend fun update(notification: Notification)
    suspend fun delete(notification: Notification)
    suspend fun deleteById(id: Long)
    suspend fun getById(id: Long): Notification?
    suspend fun getAllForUser(userId: String): List<Notification>
    fun observeAllForUser(userId: String): Flow<List<Notification>>
    suspend fun markAsRead(id: Long)
    suspend fun getUnreadCount(userId: String): Int
    fun observeUnreadCount(userId: String): Flow<Int>
    suspend fun getNotificationsByType(userId: String, type: String): List<Notification>
    suspend fun markAllAsRead(userId: String)
}
