package com.ixtetra.core.analytics

import com.ixtetra.core.network.AnalyticsClient
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Local heuristic tracking for notification permission states.
 * Counts foreground and background permission attempts in memory.
 */
@Singleton
class PermissionAnalyticsTracker @Inject constructor(
    private val analytics: AnalyticsClient
) {
    
    /**
     * Counters live only in memory, so they start at 0 again in a new process. Granted and denied
     * events report the latest request's number and never change it.
     */
    private var attemptFg = 0
    private var attemptBg = 0
    
    // Log when FG permission request starts
    fun logFgRequested() {
        // Incremented before the event is sent, so the first request is logged as attempt 1, the
        // second as 2.
        attemptFg++
        analytics.trackCustomEvent("perm_fg_requested", mapOf("attempt_no" to attemptFg))
    }
    
    // Log when FG permission is granted
    fun logFgGranted() {
        // Before any request this reports attempt 0.
        analytics.trackCustomEvent("perm_fg_granted", mapOf("attempt_no" to attemptFg))
    }
    
    // Log when FG permission is denied once (can retry)
    fun logFgDeniedOnce() {
        analytics.trackCustomEvent("perm_fg_denied_once", mapOf("attempt_no" to attemptFg))
    }
    
    // Log when FG permission is permanently denied
    fun logFgPermanentlyDenied() {
        analytics.trackCustomEvent("perm_fg_perm_denied", mapOf("attempt_no" to attemptFg))
    }
    
    // Log when BG permission flow starts
    fun logBgRequested() {
        attemptBg++
        analytics.trackCustomEvent("perm_bg_requested", mapOf("attempt_no" to attemptBg))
    }
    
    // Log when BG permission is granted
    fun logBgGranted() {
        analytics.trackCustomEvent("perm_bg_granted", mapOf("attempt_no" to attemptBg))
    }
    
    // Log when BG permission is denied
    fun logBgDenied() {
        analytics.trackCustomEvent("perm_bg_denied", mapOf("attempt_no" to attemptBg))
    }
    
    // Reset both attempt counters
    fun resetCounters() {
        // Only these counters reset; events already sent keep their numbers.
        attemptFg = 0
        attemptBg = 0
    }
}
