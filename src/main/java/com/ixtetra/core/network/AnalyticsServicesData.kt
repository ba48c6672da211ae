package com.ixtetra.core.network

import com.ixtetra.core.network.analytics.AppAnalyticsService
import com.ixtetra.core.network.analytics.AuthAnalyticsService
import com.ixtetra.core.network.analytics.FriendAnalyticsService
import com.ixtetra.core.network.analytics.PermissionAnalyticsService
import com.ixtetra.core.network.analytics.QrAnalyticsService

import javax.inject.Inject

/**
 * Data class that groups all the analytics services.
 */
data class AnalyticsServicesData @Inject constructor(
    val authAnalyticsService: AuthAnalyticsService,
    val qrAnalyticsService: QrAnalyticsService,
    val friendAnalyticsService: FriendAnalyticsService,
    val permissionAnalyticsService: PermissionAnalyticsService,
    val appAnalyticsService: AppAnalyticsService
)
