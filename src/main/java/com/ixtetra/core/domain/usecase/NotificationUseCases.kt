/*
 * Stores in-app notifications, flags one as read by its id, and lists a user's notifications, each
 * by a direct repository call.
 */
package com.ixtetra.core.domain.usecase

import com.ixtetra.core.data.repository.NotificationRepository
import com.ixtetra.core.model.Notification
import javax.inject.Inject

/**
 * In-app notification management.
 */
class NotificationUseCases @Inject constructor(
    private val repo: NotificationRepository
) {
    suspend fun sendNotification(notification: Notification) {
        repo.insert(notification)
    }
    /**
     * Takes only the id, so the caller need not load the notification first.
     */
    suspend fun markAsRead(id: Long) {
        repo.markAsRead(id)
    }
    suspend fun getNotificationsForUser(userId: String) = repo.getAllForUser(userId)
}
