/*
 * Computes a registration success percentage from counts supplied by the caller and sends it, with
 * the raw counts and window length, as one push_registration_success_rate event, then logs it.
 */
package com.ixtetra.core.analytics

import com.ixtetra.core.network.AnalyticsClient
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handler for registration analytics tracking.
 */
@Singleton
class PushRegistrationAnalyticsHandler @Inject constructor(
    private val analyticsClient: AnalyticsClient,
    private val logger: Logger
) {
    
    companion object {
        private const val TAG = "PushRegistrationAnalyticsHandler"

        private const val PERCENTAGE_MULTIPLIER = 100
    }
    
    /**
     * Track push registration success rate.
     */
    fun trackRegistrationSuccessRate(
        totalAttempts: Int,
        successfulAttempts: Int,
        timeWindowMs: Long
    ) {
        // Zero attempts give 0 instead of dividing by zero; 9 of 12 gives 75.0. Counts are not
        // checked, so successes above attempts give more than 100.
        val successRate = if (totalAttempts > 0) {
            (successfulAttempts.toFloat() / totalAttempts) * PERCENTAGE_MULTIPLIER
        } else 0f
        
        analyticsClient.logEvent(
            name = "push_registration_success_rate",
            params = mapOf(
                "timestamp" to System.currentTimeMillis(),
                "platform" to "android",
                "total_attempts" to totalAttempts,
                "successful_attempts" to successfulAttempts,
                "success_rate_percentage" to successRate,
                "time_window_ms" to timeWindowMs
            )
        )
        
        logger.d(TAG, "Tracked registration success rate: ${successRate}% ($successfulAttempts/$totalAttempts)")
    }
}
