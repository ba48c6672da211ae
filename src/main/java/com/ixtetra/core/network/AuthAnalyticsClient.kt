package com.ixtetra.core.network

/**
 * Focused interface for authentication analytics tracking.
 */
interface AuthAnalyticsClient {
    /**
     * Tracks user sign-in event with method.
     * @param method The authentication method used
     */
    fun trackSignIn(method: String)
}
