package com.ixtetra.core.network

/**
 * Focused interface for app lifecycle analytics tracking.
 */
interface AppAnalyticsClient {
    /**
     * Tracks app session start.
     */
    fun trackAppSessionStart()
}
