package com.ixtetra.feature.settings.domain

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.notification.NotificationBackend
import com.ixtetra.core.data.notification.NotificationPreferences
import com.ixtetra.feature.settings.NotificationFcmManager
import com.ixtetra.feature.settings.QuietHoursManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

/**
 * Interactor for notification preferences domain logic.
 * Handles FCM token registration, test notifications, and quiet hours.
 */
@Singleton
class NotificationPreferencesInteractor @Inject constructor(
  private val notificationBackend: NotificationBackend,
  private val authClient: AuthClient,
  private val fcmManager: NotificationFcmManager,
  private val quietHoursManager: QuietHoursManager
) {

  /**
   * FCM token registration status.
   */
  fun fcmTokenRegistered(): StateFlow<Boolean> = fcmManager.fcmTokenRegistered

  /**
   * Timestamp of last notification test.
   */
  fun lastNotificationTest(): StateFlow<Long?> = fcmManager.lastNotificationTest

  /**
   * Register FCM token.
   */
  fun registerFcmToken() {
    fcmManager.registerFcmToken()
  }

  /**
   * Send a test notification.
   */
  fun sendTestNotification() {
    fcmManager.sendTestNotification()
  }

  /**
   * Quiet hours enabled status.
   */
  fun quietHoursEnabled(): StateFlow<Boolean> = quietHoursManager.quietHoursEnabled

  /**
   * Update quiet hours configuration.
   */
  fun updateQuietHours(startTime: String, endTime: String) {
    quietHoursManager.updateQuietHours(startTime, endTime)
  }

  /**
   * Toggle quiet hours on/off.
   */
  fun toggleQuietHours(enabled: Boolean) {
    quietHoursManager.toggleQuietHours(enabled)
  }

  /**
   * Register FCM token with backend.
   */
  suspend fun registerFcmTokenWithBackend(token: String): Result<Unit> {
    // With no signed-in user this returns a failure holding an IllegalStateException instead of
    // throwing, and the backend is never called. Callers must check the Result.
    val user =
      authClient.currentUser()
        ?: return Result.failure(IllegalStateException("No user"))

    // The token is filed under the current user's uid.
    return notificationBackend.registerFcmToken(user.uid, token)
  }

  /**
   * Unregister FCM token from backend.
   */
  suspend fun unregisterFcmTokenWithBackend(): Result<Unit> {
    // Signed out gives the same failure as registration, so nothing is sent to the backend.
    val user =
      authClient.currentUser()
        ?: return Result.failure(IllegalStateException("No user"))

    // Only the uid is sent, with no token, so the backend call cannot tell one device's token from
    // another.
    return notificationBackend.unregisterFcmToken(user.uid)
  }

  /**
   * Load the stored notification preferences.
   */
  suspend fun loadNotificationPreferences(): Result<NotificationPreferences> {
    val user =
      authClient.currentUser()
        ?: return Result.failure(IllegalStateException("No user"))

    return notificationBackend.getNotificationPreferences(user.uid)
  }

  /**
   * Update notification preferences.
   */
  suspend fun updateNotificationPreferences(preferences: NotificationPreferences): Result<Unit> {
    // A missing user fails the update before any preferences reach the backend.
    val user =
      authClient.currentUser()
        ?: return Result.failure(IllegalStateException("No user"))

    return notificationBackend.updateNotificationPreferences(user.uid, preferences)
  }
}
