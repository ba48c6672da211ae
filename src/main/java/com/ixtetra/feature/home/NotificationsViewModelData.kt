package com.ixtetra.feature.home

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.repository.NotificationRepository
import com.ixtetra.core.navigation.AuthStateProvider
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.analytics.HomeAnalytics
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds dependencies for creating NotificationsViewModel instances.
 */
data class NotificationsViewModelData(
    val notificationRepository: NotificationRepository,
    val authClient: AuthClient,
    val authStateProvider: AuthStateProvider,
    val homeAnalytics: HomeAnalytics,
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val logger: Logger,
)
