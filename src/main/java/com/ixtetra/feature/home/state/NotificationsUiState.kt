package com.ixtetra.feature.home.state

/**
 * Aggregate UI state for the Home screen notifications section.
 */
data class NotificationsUiState(
    val notifications: List<NotificationUi> = emptyList(),
    val unreadCount: Int = 0,
    val isLoading: Boolean = false,
    val error: String? = null,
)
