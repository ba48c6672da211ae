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
    
    /**
     * Constants and metric state belong to the single injected instance, so all callers share one
     * set of counters.
     */
    companion object {
        private const val TAG = "PushPerformanceMonitor"

        private const val PERCENTAGE_MULTIPLIER = 100
    }
    
    /**
     * SupervisorJob keeps the scope alive if one launched report throws, so later manual reports
     * still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    // Performance metrics
    private val uploadAttempts = MutableStateFlow(0)
    val uploadAttemptsFlow: StateFlow<Int> = uploadAttempts.asStateFlow()
    
    private val successfulUploads = MutableStateFlow(0)
    val successfulUploadsFlow: StateFlow<Int> = successfulUploads.asStateFlow()
    
    private val uploadDurations = MutableStateFlow<List<Long>>(emptyList())
    val uploadDurationsFlow: StateFlow<List<Long>> = uploadDurations.asStateFlow()
    
    /**
     * Starts at construction time, so the first reported window runs from creation to the first
     * report.
     */
    private val lastReportTime = MutableStateFlow(System.currentTimeMillis())
    
    // Configuration
    private val reportingIntervalMs = 24 * 60 * 60 * 1000L // 24 hours
    /**
     * Durations of both successful and failed uploads share this cap; only the newest 100 are
     * kept.
     */
    private val maxDurationHistory = 100
    
    init {
        // Building the instance starts the daily loop; nothing here cancels it.
        startPeriodicReporting()
    }
    
    /**
     * Record an upload attempt.
     */
    fun recordUploadAttempt() {
        // Only this counts an attempt. Record each attempt here as well as its outcome, or the
        // success rate can exceed 100%.
        uploadAttempts.value = uploadAttempts.value + 1
        logger.d(TAG, "Recorded upload attempt. Total: ${uploadAttempts.value}")
    }
    
    /**
     * Record a successful upload with duration.
     */
    fun recordSuccessfulUpload(durationMs: Long) {
        successfulUploads.value = successfulUploads.value + 1
        // takeLast drops the oldest entry once 100 are held, e.g. the 101st duration evicts the
        // first.
        uploadDurations.value = (uploadDurations.value + durationMs).takeLast(maxDurationHistory)
        
        logger.d(TAG, "Recorded successful upload. Duration: ${durationMs}ms, Success rate: ${getCurrentSuccessRate()}%")
    }
    
    /**
     * Record a failed upload with duration.
     */
    fun recordFailedUpload(durationMs: Long) {
        // Failures add a duration but leave both counters unchanged.
        uploadDurations.value = (uploadDurations.value + durationMs).takeLast(maxDurationHistory)
        
        logger.d(TAG, "Recorded failed upload. Duration: ${durationMs}ms, Success rate: ${getCurrentSuccessRate()}%")
    }
    
    /**
     * Get current success rate.
     */
    fun getCurrentSuccessRate(): Float {
        val attempts = uploadAttempts.value
        val successes = successfulUploads.value
        // Zero attempts give 0 instead of dividing by zero; 3 successes of 4 attempts give 75.0.
        return if (attempts > 0) (successes.toFloat() / attempts) * 100 else 0f
    }
    
    /**
     * Get average upload duration.
     */
    fun getAverageUploadDuration(): Long {
        val durations = uploadDurations.value
        // Averages only the kept durations, truncated to whole ms; an empty history gives 0.
        return if (durations.isNotEmpty()) durations.average().toLong() else 0L
    }
    
    /**
     * Get median upload duration.
     */
    fun getMedianUploadDuration(): Long {
        val durations = uploadDurations.value.sorted()
        return if (durations.isNotEmpty()) {
            // Integer division picks the upper middle for even sizes: [10, 20, 30, 40] gives
            // middle 2 and (20 + 30) / 2 = 25.
            val middle = durations.size / 2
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
            // With 100 durations the index is 95, the 96th smallest; with 1 it is 0. The cap keeps
            // the index inside the list.
            val index = (durations.size * 0.95).toInt().coerceAtMost(durations.size - 1)
            durations[index]
        } else 0L
    }
    
    /**
     * Trigger immediate performance report.
     */
    fun triggerPerformanceReport() {
        scope.launch {
            reportPerformanceMetrics()
        }
    }
    
    /**
     * Reset performance metrics.
     */
    fun resetMetrics() {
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
                // Waits first, so the first automatic report comes a full interval after
                // construction.
                delay(reportingIntervalMs)
                reportPerformanceMetrics()
            }
        }
    }
    
    private suspend fun reportPerformanceMetrics() {
        val currentTime = System.currentTimeMillis()
        // Window since the last report or reset, in ms.
        val timeWindow = currentTime - lastReportTime.value
        
        val totalAttempts = uploadAttempts.value
        val successfulAttempts = successfulUploads.value
        val averageDuration = getAverageUploadDuration()
        
        // Track registration success rate
        analytics.trackRegistrationSuccessRate(
            totalAttempts = totalAttempts,
            successfulAttempts = successfulAttempts,
            timeWindowMs = timeWindow
        )
        
        // Track push system health
        analytics.trackPushSystemHealth(
            activeTokens = 1,
            lastSuccessfulUploadEpochMs = if (successfulAttempts > 0) currentTime else 0L,
            averageUploadDurationMs = averageDuration
        )
        
        // Runs before the reset, so the logged rate still reflects the reported counts.
        logger.d(TAG, "Reported performance metrics: Success rate: ${getCurrentSuccessRate()}%, " +
                "Avg duration: ${averageDuration}ms, Total attempts: $totalAttempts")
        
        // Reset metrics after reporting
        resetMetrics()
    }
}
