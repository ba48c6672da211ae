package com.ixtetra.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Concrete implementation of DeepLinkAnalytics that logs events through the Analytics interface.
 */
@Singleton
class DeepLinkAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
) : DeepLinkAnalytics {
    override fun onDeepLinkVerified() {
        // Calls analytics directly, without AnalyticsOperationExecutor, so SDK exceptions reach
        // the caller.
        analytics.log(Event.DeepLinkVerified)
    }
}
