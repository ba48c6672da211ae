/*
 * Counts push upload attempts and successes and keeps a rolling list of the newest upload
 * durations in state flows, which outside code can observe through the read-only flows. Callers
 * record an attempt with recordUploadAttempt and then its outcome with recordSuccessfulUpload or
 * recordFailedUpload. Rates and duration statistics are computed on demand from the current flow
 * values. Every 24 hours after construction, or when triggered, a report reads and zeroes the
 * counters and duration list, sends the totals to PushAnalytics and logs them.
 */
package com.ixtetra.core.analytics

import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Performance monitor for push system.
 * Tracks success rates and performance metrics.
 */
@Singleton
class PushPerformanceMonitor @Inject constructor(
    private val analytics: PushAnalytics,
    private val logger: Logger
) {
    
    companion object {
        private const val TAG = "PushPerformanceMonitor"

        /**
         * Turns a success fraction into a percentage, e.g. 3 of 4 becomes 75.0.
         */
        private const val PERCENTAGE_MULTIPLIER = 100
    }
    
    /**
     * SupervisorJob keeps one failed report coroutine from cancelling the scope, so the periodic
     * loop and later triggered reports keep running; the scope is never cancelled here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    // Performance metrics
    private val uploadAttempts = MutableStateFlow(0)
    val uploadAttemptsFlow: StateFlow<Int> = uploadAttempts.asStateFlow()
    
    private val successfulUploads = MutableStateFlow(0)
    val successfulUploadsFlow: StateFlow<Int> = successfulUploads.asStateFlow()
    
    /**
     * Holds the durations of both successful and failed uploads, oldest first, capped at
     * maxDurationHistory entries.
     */
    private val uploadDurations = MutableStateFlow<List<Long>>(emptyList())
    val uploadDurationsFlow: StateFlow<List<Long>> = uploadDurations.asStateFlow()
    
    /**
     * Start of the current reporting window; it is set at construction, on reset and at each
     * report.
     */
    private val lastReportTime = MutableStateFlow(System.currentTimeMillis())
    
    /**
     * Stays 0 until the first success, and neither reset nor report clears it.
     */
    private val lastSuccessfulUploadTime = MutableStateFlow(0L)
    
    // Configuration
    private val reportingIntervalMs = 24 * 60 * 60 * 1000L // 24 hours
    private val maxDurationHistory = 100
    
    init {
        // Starts the loop as soon as the singleton is built, so the first report comes one
        // interval later.
        startPeriodicReporting()
    }
    
    /**
     * Record an upload attempt.
     */
    fun recordUploadAttempt() {
        // update applies the increment atomically, so concurrent callers lose no counts; the
        // logged total is read afterwards and may include other callers' increments.
        uploadAttempts.update { it + 1 }
        logger.d(TAG, "Recorded upload attempt. Total: ${uploadAttempts.value}")
    }
    
    /**
     * Record a successful upload with duration.
     */
    fun recordSuccessfulUpload(durationMs: Long) {
        // Only successes are counted here; attempts come solely from recordUploadAttempt, so
        // without it the rate can exceed 100.
        successfulUploads.update { it + 1 }
        lastSuccessfulUploadTime.value = System.currentTimeMillis()
        // Appends, then keeps the newest 100: with 100 stored, the oldest is dropped.
        uploadDurations.update { (it + durationMs).takeLast(maxDurationHistory) }
        
        logger.d(TAG, "Recorded successful upload. Duration: ${durationMs}ms, Success rate: ${getCurrentSuccessRate()}%")
    }
    
    /**
     * Record a failed upload with duration.
     */
    fun recordFailedUpload(durationMs: Long) {
        // Failures add only a duration and leave both counters unchanged.
        uploadDurations.update { (it + durationMs).takeLast(maxDurationHistory) }
        
        logger.d(TAG, "Recorded failed upload. Duration: ${durationMs}ms, Success rate: ${getCurrentSuccessRate()}%")
    }
    
    /**
     * Get current success rate.
     */
    fun getCurrentSuccessRate(): Float {
        val attempts = uploadAttempts.value
        val successes = successfulUploads.value
        // Zero attempts give 0 instead of dividing by zero; 3 successes of 4 attempts give 75.0.
        return if (attempts > 0) (successes.toFloat() / attempts) * PERCENTAGE_MULTIPLIER else 0f
    }
    
    /**
     * Get average upload duration.
     */
    fun getAverageUploadDuration(): Long {
        val durations = uploadDurations.value
        // average() yields a Double that toLong truncates, e.g. 100 and 151 give 125.5, then 125.
        return if (durations.isNotEmpty()) durations.average().toLong() else 0L
    }
    
    /**
     * Get median upload duration.
     */
    fun getMedianUploadDuration(): Long {
        // Sorting makes a copy, leaving the stored arrival order untouched.
        val durations = uploadDurations.value.sorted()
        return if (durations.isNotEmpty()) {
            val middle = durations.size / 2
            // Even sizes average the two middle values: [100, 200, 300, 400] gives (200 + 300) / 2
            // = 250; [100, 200, 300] gives 200.
            if (durations.size % 2 == 0) {
                (durations[middle - 1] + durations[middle]) / 2
            } else {
                durations[middle]
            }
        } else 0L
    }
    
    /**
     * Get 95th percentile upload duration.
     */
    fun get95thPercentileUploadDuration(): Long {
        val durations = uploadDurations.value.sorted()
        return if (durations.isNotEmpty()) {
            // For 100 entries the index is 95, the 96th smallest value; for 20 entries it is 19,
            // the largest.
            val index = (durations.size * 0.95).toInt().coerceAtMost(durations.size - 1)
            durations[index]
        } else 0L
    }
    
    /**
     * Trigger immediate performance report.
     */
    fun triggerPerformanceReport() {
        // Can overlap with the periodic report; the later one only sees what was recorded after
        // the earlier one drained the flows.
        scope.launch {
            reportPerformanceMetrics()
        }
    }
    
    /**
     * Reset performance metrics.
     */
    fun resetMetrics() {
        // Plain assignments clear counters, durations and the window start, but not
        // lastSuccessfulUploadTime.
        uploadAttempts.value = 0
        successfulUploads.value = 0
        uploadDurations.value = emptyList()
        lastReportTime.value = System.currentTimeMillis()
        
        logger.d(TAG, "Reset all performance metrics")
    }
    
    // ========== Private Methods ==========
    
    private fun startPeriodicReporting() {
        scope.launch {
            while (true) {
                // The delay comes before the report, so nothing is sent at startup; the loop ends
                // only if the scope is cancelled.
                delay(reportingIntervalMs)
                reportPerformanceMetrics()
            }
        }
    }
    
    private suspend fun reportPerformanceMetrics() {
        val currentTime = System.currentTimeMillis()
        // E.g. a reset at T and a report at T + 3,600,000 give a window of 3,600,000 ms.
        val timeWindow = currentTime - lastReportTime.value
        
        // Each getAndUpdate returns the old value and zeroes it in one atomic step, so records
        // arriving after a flow is read count toward the next window.
        val totalAttempts = uploadAttempts.getAndUpdate { 0 }
        val successfulAttempts = successfulUploads.getAndUpdate { 0 }
        val reportedDurations = uploadDurations.getAndUpdate { emptyList() }
        lastReportTime.value = currentTime
        val averageDuration = if (reportedDurations.isNotEmpty()) reportedDurations.average().toLong() else 0L
        // Same formula as getCurrentSuccessRate, applied to the drained values.
        val successRate = if (totalAttempts > 0) (successfulAttempts.toFloat() / totalAttempts) * PERCENTAGE_MULTIPLIER else 0f
        
        // Track registration success rate
        analytics.trackRegistrationSuccessRate(
            totalAttempts = totalAttempts,
            successfulAttempts = successfulAttempts,
            timeWindowMs = timeWindow
        )
        
        // Track push system health
        analytics.trackPushSystemHealth(
            activeTokens = 1,
            lastSuccessfulUploadEpochMs = lastSuccessfulUploadTime.value,
            averageUploadDurationMs = averageDuration
        )
        
        // Uses the values read above, so the logged rate reflects the reported counts.
        logger.d(TAG, "Reported performance metrics: Success rate: ${successRate}%, " +
                "Avg duration: ${averageDuration}ms, Total attempts: $totalAttempts")
        
        // Metrics were reset atomically when they were read above
        logger.d(TAG, "Reset all performance metrics")
    }
}
