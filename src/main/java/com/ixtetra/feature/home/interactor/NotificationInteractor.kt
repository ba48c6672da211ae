/*
 * Connects the home screen's notification list to the notification repository, the signed-in user
 * from the auth client, analytics and logging. The read path looks up the current user's id once,
 * when the flows are built. It maps the repository's notifications to UI models and combines them
 * with the unread count into one pair. With no user, or on a security or illegal-state error, it
 * falls back to a one-shot empty list and zero. The dismiss, mark-all, mute, turn-off and snooze
 * actions record analytics, call the repository where they change data, and log; the three caught
 * exception types are logged and swallowed, so callers see no failure. Expansion toggling is pure
 * and works only on the list the caller passes in.
 */
package com.ixtetra.feature.home.interactor

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.repository.NotificationRepository
import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.NotificationType
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.analytics.HomeAnalytics
import com.ixtetra.feature.home.state.NotificationUi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Interactor handling notification-related business logic.
 * Manages dismissal, reading, expansion, and deletion of notifications.
 */
class NotificationInteractor @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val authClient: AuthClient,
    private val homeAnalytics: HomeAnalytics,
    private val logger: Logger,
) {

    /**
     * Observes all notifications and unread count, combined
     * into a single stream.
     */
    fun observeNotificationsAndUnreadCount(): Flow<Pair<List<NotificationUi>, Int>> =
        combine(
            observeNotifications(),
            observeUnreadCount(),
        ) { notifications, unreadCount ->
            notifications to unreadCount
        }

    /**
     * Converts each emitted list element by element with NotificationUi.fromNotification, keeping
     * the repository's order.
     */
    private fun observeNotifications(): Flow<List<NotificationUi>> =
        observeNotificationsForCurrentUser()
            .map { notifications ->
                notifications.map { NotificationUi.fromNotification(it) }
            }

    private fun observeUnreadCount(): Flow<Int> =
        observeUnreadCountForCurrentUser()

    /**
     * Marks a notification as read, then deletes it by ID.
     */
    suspend fun dismissNotification(id: Long) {
        // Only these three exception types are caught; any other exception thrown here propagates
        // to the caller.
        try {
            // The notification is fetched before deletion so its type is still available for
            // analytics. A failed lookup yields null, so the notification is still marked and
            // deleted, just without a tracking event.
            val notification = getNotificationById(id)
            notificationRepository.markAsRead(id)

            notification?.let {
                homeAnalytics.trackNotificationDismissed(
                    it.type.name,
                    "button",
                )
            }
            // Runs only if marking as read succeeded; if markAsRead throws a caught type, the row
            // is not deleted.
            notificationRepository.deleteById(id)
            logger.i("NotificationInteractor", "Notification dismissed: $id")
        } catch (e: SecurityException) {
            logger.e("NotificationInteractor", "Security error dismissing notification", e)
        } catch (e: IllegalStateException) {
            logger.e("NotificationInteractor", "Illegal state dismissing notification", e)
        } catch (e: IllegalArgumentException) {
            logger.e("NotificationInteractor", "Invalid argument dismissing notification", e)
        }
    }

    /**
     * Marks all notifications as read for the current user.
     */
    suspend fun markAllAsRead() {
        try {
            // With no signed-in user this returns silently, with no analytics event and no
            // repository call.
            val userId = authClient.currentUser()?.uid ?: return

            // Tracking happens before the repository update, so the event is recorded even if
            // markAllAsRead then throws.
            homeAnalytics.trackMarkAllAsRead()
            notificationRepository.markAllAsRead(userId)
            logger.i("NotificationInteractor", "All notifications marked as read for user: $userId")
        } catch (e: SecurityException) {
            logger.e("NotificationInteractor", "Security error marking all as read", e)
        } catch (e: IllegalStateException) {
            logger.e("NotificationInteractor", "Illegal state marking all as read", e)
        } catch (e: IllegalArgumentException) {
            logger.e("NotificationInteractor", "Invalid argument marking all as read", e)
        }
    }

    /**
     * Expands or collapses a notification card by ID.
     */
    fun toggleNotificationExpansion(
        notifications: List<NotificationUi>,
        id: Long,
    ): List<NotificationUi> {
        // Returns a new list of the same size and order in which only items whose id matches are
        // flipped. For example, [(1, collapsed), (2, expanded)] with id 2 gives [(1, collapsed),
        // (2, collapsed)]. If several items share the id, all of them flip; if none match, the
        // contents are unchanged.
        return notifications.map { notification ->
            if (notification.id == id) {
                notification.copy(isExpanded = !notification.isExpanded)
            } else {
                notification
            }
        }
    }

    /**
     * Mutes a specific notification type for the current user.
     * Currently only tracks and logs the request.
     */
    suspend fun muteNotificationType(notificationType: NotificationType) {
        try {
            // Returns without tracking or logging when no user is signed in.
            val userId = authClient.currentUser()?.uid ?: return
            homeAnalytics.trackNotificationMuted(notificationType.name)
            logger.i("NotificationInteractor", "Muting notification type: ${notificationType.name}")
        } catch (e: SecurityException) {
            logger.e("NotificationInteractor", "Security error muting notification type", e)
        } catch (e: IllegalStateException) {
            logger.e("NotificationInteractor", "Illegal state muting notification type", e)
        } catch (e: IllegalArgumentException) {
            logger.e("NotificationInteractor", "Invalid argument muting notification type", e)
        }
    }

    /**
     * Turns off a notification type for the current user.
     * Currently only tracks and logs the request.
     */
    suspend fun turnOffNotificationType(notificationType: NotificationType) {
        try {
            // Same gate as the mute path: with no user, nothing is tracked or logged.
            val userId = authClient.currentUser()?.uid ?: return
            homeAnalytics.trackNotificationTypeTurnedOff(notificationType.name)
            logger.i("NotificationInteractor", "Turning off notification type: ${notificationType.name}")
        } catch (e: SecurityException) {
            logger.e("NotificationInteractor", "Security error turning off notification type", e)
        } catch (e: IllegalStateException) {
            logger.e("NotificationInteractor", "Illegal state turning off notification type", e)
        } catch (e: IllegalArgumentException) {
            logger.e("NotificationInteractor", "Invalid argument turning off notification type", e)
        }
    }

    /**
     * Snoozes a notification by ID.
     */
    suspend fun snoozeNotification(id: Long) {
        try {
            // An unknown id or a failed lookup gives null, so nothing is tracked or logged.
            val notification = getNotificationById(id)
            notification?.let {
                homeAnalytics.trackNotificationSnoozed(it.type.name)
                logger.i("NotificationInteractor", "Snoozing notification: $id")
            }
        } catch (e: SecurityException) {
            logger.e("NotificationInteractor", "Security error snoozing notification", e)
        } catch (e: IllegalStateException) {
            logger.e("NotificationInteractor", "Illegal state snoozing notification", e)
        } catch (e: IllegalArgumentException) {
            logger.e("NotificationInteractor", "Invalid argument snoozing notification", e)
        }
    }

    /**
     * Catches every Exception, so a lookup failure never reaches the narrower catch blocks of its
     * callers; it logs the failure and returns null instead.
     */
    private suspend fun getNotificationById(id: Long): Notification? {
        return try {
            notificationRepository.getById(id)
        } catch (e: Exception) {
            logger.e("NotificationInteractor", "Error getting notification by ID: $id", e)
            null
        }
    }

    /**
     * The try covers only building the flow. Errors the repository flow raises later, while it is
     * being collected, are not caught here.
     */
    private fun observeNotificationsForCurrentUser(): Flow<List<Notification>> {
        return try {
            // The user is read once at call time. A missing user gives a flow that emits one empty
            // list and completes, so a later sign-in is not picked up by this stream.
            authClient.currentUser()?.uid?.let { userId ->
                notificationRepository.observeAllForUser(userId)
            } ?: flowOf(emptyList())
        } catch (e: SecurityException) {
            logger.e("NotificationInteractor", "Security error observing notifications", e)
            flowOf(emptyList())
        } catch (e: IllegalStateException) {
            logger.e("NotificationInteractor", "Illegal state observing notifications", e)
            flowOf(emptyList())
        }
    }

    /**
     * Same pattern as the notifications stream, with zero as the fallback. In the combined stream,
     * a completed fallback keeps supplying its last value alongside the other side's emissions.
     */
    private fun observeUnreadCountForCurrentUser(): Flow<Int> {
        return try {
            authClient.currentUser()?.uid?.let { userId ->
                notificationRepository.observeUnreadCount(userId)
            } ?: flowOf(0)
        } catch (e: SecurityException) {
            logger.e("NotificationInteractor", "Security error observing unread count", e)
            flowOf(0)
        } catch (e: IllegalStateException) {
            logger.e("NotificationInteractor", "Illegal state observing unread count", e)
            flowOf(0)
        }
    }
}
