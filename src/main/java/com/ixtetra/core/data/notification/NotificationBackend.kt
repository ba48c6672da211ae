/*
 * Contract for storing a user's push token and notification flags, each call reporting success or
 * failure through a Result.
 */
package com.ixtetra.core.data.notification

interface NotificationBackend {
    suspend fun registerFcmToken(userId: String, token: String): Result<Unit>
    suspend fun unregisterFcmToken(userId: String): Result<Unit>
    suspend fun updateNotificationPreferences(userId: String, preferences: NotificationPreferences): Result<Unit>
    suspend fun getNotificationPreferences(userId: String): Result<NotificationPreferences>
}
