package com.ixtetra.core.analytics

import com.ixtetra.core.network.AnalyticsClient
import com.ixtetra.core.util.Logger
import javax.inject.Inject

/**
 * Parameterized class for all PushAnalytics dependencies
 */
data class PushAnalyticsDependencies @Inject constructor(
    val analyticsClient: AnalyticsClient,
    val logger: Logger,
    val tokenAnalyticsHandler: TokenAnalyticsHandler,
    val pushPerformanceAnalyticsHandler: PushPerformanceAnalyticsHandler,
    val pushPermissionAndDeliveryHandler: PushPermissionAndDeliveryHandler,
    val pushRegistrationAnalyticsHandler: PushRegistrationAnalyticsHandler
)
