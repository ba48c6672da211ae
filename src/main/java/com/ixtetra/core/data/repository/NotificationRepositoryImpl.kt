/*
 * Implements NotificationRepository by forwarding each call unchanged to the injected
 * NotificationDao.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.data.dao.NotificationDao
import com.ixtetra.core.model.Notification
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class NotificationRepositoryImpl @Inject constructor(
    private val dao: NotificationDao
) : NotificationRepository {
    override suspend fun insert(notification: Notification) = dao.insert(notification)
    override suspend fun update(notification: Notification) = dao.update(notification)
    override suspend fun delete(notification: Notification) = dao.delete(notification)
    /**
     * deleteById removes by key alone, so callers need not load the Notification first as delete
     * requires.
     */
    override suspend fun deleteById(id: Long) = dao.deleteById(id)
    override suspend fun getById(id: Long) = dao.getById(id)
    override suspend fun getAllForUser(userId: String) = dao.getAllForUser(userId)
    /**
     * The observe methods are not suspend because returning a Flow needs no suspension; they hand
     * back the dao's Flow as is, so what it emits and when is decided by the dao.
     */
    override fun observeAllForUser(userId: String) = dao.observeAllForUser(userId)
    override suspend fun markAsRead(id: Long) = dao.markAsRead(id)
    override suspend fun getUnreadCount(userId: String) = dao.getUnreadCount(userId)
    override fun observeUnreadCount(userId: String) = dao.observeUnreadCount(userId)
    override suspend fun getNotificationsByType(userId: String, type: String) = dao.getNotificationsByType(userId, type)
    override suspend fun markAllAsRead(userId: String) = dao.markAllAsRead(userId)
}
