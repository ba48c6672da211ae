package com.ixtetra.core.network

import com.ixtetra.core.data.dao.AnalyticsEventDao
import com.ixtetra.core.resilience.CircuitBreakerConfig
import com.ixtetra.core.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * Data class for ResilientAnalyticsService dependencies
 */
data class ResilientAnalyticsServiceData @Inject constructor(
    val analytics: FirebaseAnalytics,
    val logger: Logger,
    val circuitBreakerConfig: CircuitBreakerConfig,
    val analyticsEventDao: AnalyticsEventDao,
    val analyticsServices: AnalyticsServicesData
)
