/*
 * Holds analytics settings: a debug flag, an optional user id, and a session timeout in
 * milliseconds that defaults to the companion constant.
 */
package com.ixtetra.core.di

import javax.inject.Inject

/**
 * Configuration for analytics
 */
data class AnalyticsConfig @Inject constructor(
    val isDebugMode: Boolean,
    val userId: String?,
    val sessionTimeout: Long = DEFAULT_SESSION_TIMEOUT_MS,
) {
    /** Constants for analytics configuration */
    companion object {
        private const val MILLIS_PER_SECOND = 1000L
        private const val MINUTES_PER_HOUR = 60L
        private const val SESSION_TIMEOUT_MINUTES = 30L
        /**
         * 1000 × 60 × 30 = 1,800,000 ms, which is thirty minutes.
         */
        private const val DEFAULT_SESSION_TIMEOUT_MS = MILLIS_PER_SECOND * MINUTES_PER_HOUR * SESSION_TIMEOUT_MINUTES
    }
}
