package com.ixtetra.feature.home

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.repository.NotificationRepository
import com.ixtetra.core.navigation.AuthState
import com.ixtetra.core.navigation.AuthStateProvider
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.analytics.HomeAnalytics
import com.ixtetra.feature.home.state.NotificationEffect
import com.ixtetra.feature.home.state.NotificationUi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the Notifications screen
 * Responsible for loading and managing user notifications
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    data: NotificationsViewModelData
) : BaseViewModel(data.dispatcher) {

    private val notificationRepository: NotificationRepository = data.notificationRepository
    private val authClient: AuthClient = data.authClient
    private val authStateProvider: AuthStateProvider = data.authStateProvider
    private val homeAnalytics: HomeAnalytics = data.homeAnalytics
    val logger: Logger = data.logger
    
    // Effects
    private val _effects = MutableSharedFlow<NotificationEffect>(extraBufferCapacity = 1)
    /**
     * Replay is zero, so effects emitted while nothing is collecting are dropped.
     */
    val effects: SharedFlow<NotificationEffect> = _effects

    // UI state
    private val _notifications = MutableStateFlow<List<NotificationUi>>(emptyList())
    val notifications: StateFlow<List<NotificationUi>> = _notifications.asStateFlow()

    private val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()

    private var loadJob: Job? = null
    private var countJob: Job? = null

    /**
     * The list and the count load in separate coroutines, so either may arrive first.
     */
    init {
        loadNotifications()
        observeUnreadCount()
    }

    /**
     * The session check that MainActivity starts may still be running; its outcome is awaited.
     */
    private suspend fun settledAuthState(): AuthState =
        authStateProvider.authState.first { it != AuthState.Checking }

    private fun loadNotifications() {
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                // The auth state is read once it has settled; if it is not Valid or there is no
                // current user, the list keeps its previous value, which starts empty.
                val authState = settledAuthState()
                if (authState is AuthState.Valid) {
                    val user = authClient.currentUser()
                    if (user != null) {
                        // Room emits again after every write (a stored push, a row marked read).
                        // The whole list is replaced, so local changes such as expansion and
                        // optimistic dismissals are overwritten by repository data.
                        notificationRepository.observeAllForUser(user.uid).collect { allNotifications ->
                            _notifications.value = allNotifications.map { NotificationUi.fromNotification(it) }
                        }
                    }
                }
            } catch (e: SecurityException) {
                // Only these three exception types are handled here; any other failure is not
                // caught in this coroutine.
                logger.e("NotificationsViewModel", "Security error loading notifications", e)
            } catch (e: IllegalStateException) {
                logger.e("NotificationsViewModel", "Illegal state loading notifications", e)
            } catch (e: IllegalArgumentException) {
                logger.e("NotificationsViewModel", "Invalid argument loading notifications", e)
            }
        }
    }

    /**
     * Follows the count in Room; refreshNotifications and the failure paths call it again to
     * resync the count.
     */
    private fun observeUnreadCount() {
        countJob?.cancel()
        countJob = scope.launch {
            try {
                val authState = settledAuthState()
                if (authState is AuthState.Valid) {
                    val user = authClient.currentUser()
                    if (user != null) {
                        notificationRepository.observeUnreadCount(user.uid).collect { _unreadCount.value = it }
                    }
                }
            } catch (e: SecurityException) {
                logger.e("NotificationsViewModel", "Security error getting unread count", e)
            } catch (e: IllegalStateException) {
                logger.e("NotificationsViewModel", "Illegal state getting unread count", e)
            } catch (e: IllegalArgumentException) {
                logger.e("NotificationsViewModel", "Invalid argument getting unread count", e)
            }
        }
    }

    fun onDismissNotification(id: Long) {
        scope.launch {
            try {
                // Find the notification being dismissed
                val currentNotifications = _notifications.value.toMutableList()
                val index = currentNotifications.indexOfFirst { it.id == id }

                // An id not in the current list makes this a no-op: no delete, no count change and
                // no analytics event.
                if (index != -1) {
                    val dismissedNotification = currentNotifications[index]
                    currentNotifications.removeAt(index)
                    // The UI list changes before deleteById runs, so the item disappears at once;
                    // if one of the caught exceptions is thrown, the reload below restores both
                    // flows from the repository.
                    _notifications.value = currentNotifications

                    // Update unread count if this was an unread notification
                    if (!dismissedNotification.isRead) {
                        // Decrement only when the dismissed item was unread, so dismissing 3
                        // unread then 1 read leaves a count of 5 - 3 = 2 rather than 1; update
                        // applies the change atomically against concurrent writers.
                        _unreadCount.update { it - 1 }
                    }

                    // Delete from repository
                    notificationRepository.deleteById(id)

                    // Track analytics
                    homeAnalytics.trackNotificationDismissed(dismissedNotification.type.name, "button")
                }
            } catch (e: SecurityException) {
                logger.e("NotificationsViewModel", "Security error dismissing notification", e)
                // Revert the optimistic update
                loadNotifications()
                observeUnreadCount()
            } catch (e: IllegalStateException) {
                logger.e("NotificationsViewModel", "Illegal state dismissing notification", e)
                // Revert the optimistic update
                loadNotifications()
                observeUnreadCount()
            } catch (e: IllegalArgumentException) {
                logger.e("NotificationsViewModel", "Invalid argument dismissing notification", e)
                // Revert the optimistic update
                loadNotifications()
                observeUnreadCount()
            }
        }
    }

    fun onMarkAllAsRead() {
        scope.launch {
            try {
                val authState = settledAuthState()
                if (authState is AuthState.Valid) {
                    val user = authClient.currentUser()
                    if (user != null) {
                        // Optimistically update UI
                        _notifications.update { list ->
                            list.map { it.copy(isRead = true) }
                        }
                        // Zero matches the list just mapped to all read; it is set before
                        // markAllAsRead so the badge clears without waiting on the repository.
                        _unreadCount.value = 0

                        // Update repository
                        notificationRepository.markAllAsRead(user.uid)

                        // Track analytics
                        homeAnalytics.trackMarkAllAsRead()
                    }
                }
            } catch (e: SecurityException) {
                logger.e("NotificationsViewModel", "Security error marking all as read", e)
                // Revert the optimistic update
                loadNotifications()
                observeUnreadCount()
            } catch (e: IllegalStateException) {
                logger.e("NotificationsViewModel", "Illegal state marking all as read", e)
                // Revert the optimistic update
                loadNotifications()
                observeUnreadCount()
            } catch (e: IllegalArgumentException) {
                logger.e("NotificationsViewModel", "Invalid argument marking all as read", e)
                // Revert the optimistic update
                loadNotifications()
                observeUnreadCount()
            }
        }
    }

    fun onToggleExpansion(id: Long) {
        // Expansion is local UI state only and is never written to the repository.
        _notifications.update { list ->
            list.map { notification ->
                if (notification.id == id) {
                    notification.copy(isExpanded = !notification.isExpanded)
                } else {
                    notification
                }
            }
        }
    }

    fun refreshNotifications() {
        loadNotifications()
        observeUnreadCount()
    }

    private fun copy(text: String) {
        scope.launch {
            _effects.emit(NotificationEffect.Copy(text))
        }
    }

}
