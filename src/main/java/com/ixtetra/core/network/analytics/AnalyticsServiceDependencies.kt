/*
 * Bundles the collaborators AppAnalyticsService needs, so its injected constructor takes one
 * parameter.
 */
package com.ixtetra.core.network.analytics

import com.ixtetra.core.data.dao.AnalyticsEventDao
import com.ixtetra.core.resilience.CircuitBreakerConfig
import com.ixtetra.core.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The scope runs the background inserts of failed events.
 */
data class AnalyticsServiceDependencies @Inject constructor(
    val analytics: FirebaseAnalytics,
    val logger: Logger,
    val circuitBreakerConfig: CircuitBreakerConfig,
    val analyticsEventDao: AnalyticsEventDao,
    val scope: CoroutineScope,
)
