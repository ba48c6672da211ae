/*
 * Keeps running counts and the latest timings of home screen QR and token events in memory,
 * logging each recorded event. The record methods update private fields, and getMetrics copies
 * their current values into a HomePerformanceState. As a singleton, one set of counters is shared
 * by all injected callers, and nothing here resets them.
 */
package com.ixtetra.feature.home.analytics

import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of HomePerformanceMetrics that tracks and logs performance data.
 */
@Singleton
class HomePerformanceMetricsImpl @Inject constructor(
    private val logger: Logger
) : HomePerformanceMetrics {
    
    companion object {
        private const val TAG = "HomePerformanceMetrics"
        // Performance thresholds
        private const val QR_LOAD_P95_THRESHOLD_MS = 1200L
        private const val QR_LOAD_P50_THRESHOLD_MS = 700L
    }
    
    // In-memory state
    private var lastTimeToFirstQrMs: Long? = null
    /**
     * Counts successes only; failures are tallied separately, so this is not an attempt count.
     */
    private var totalQrGenerations: Int = 0
    private var totalQrGenerationFailures: Int = 0
    private var totalTokenFetchFailures: Int = 0
    /**
     * Wall-clock epoch millis of the latest success, null until the first one.
     */
    private var lastQrGenerationTimeMs: Long? = null
    
    /**
     * Builds a fresh snapshot, so later recordings don't alter a state already returned.
     */
    override fun getMetrics(): HomePerformanceState {
        return HomePerformanceState(
            lastTimeToFirstQrMs = lastTimeToFirstQrMs,
            totalQrGenerations = totalQrGenerations,
            totalQrGenerationFailures = totalQrGenerationFailures,
            totalTokenFetchFailures = totalTokenFetchFailures,
            lastQrGenerationTimeMs = lastQrGenerationTimeMs
        )
    }
    
    override fun recordTimeToFirstQr(durationMs: Long) {
        lastTimeToFirstQrMs = durationMs
        logger.d(TAG, "Time to first QR: ${durationMs}ms")
        
        // Log performance warnings if targets not met
        when {
            // The higher threshold is checked first: 1500 ms logs only the p95 warning, 900 ms the
            // p50 one, and exactly 700 ms counts as within targets.
            durationMs > QR_LOAD_P95_THRESHOLD_MS -> {
                logger.w(TAG, "Slow QR load: ${durationMs}ms (>p95 target)")
            }
            durationMs > QR_LOAD_P50_THRESHOLD_MS -> {
                logger.w(TAG, "Slow QR load: ${durationMs}ms (>p50 target)")
            }
            else -> {
                logger.d(TAG, "Fast QR load: ${durationMs}ms (within targets)")
            }
        }
    }
    
    override fun recordQrGenerationFailure() {
        totalQrGenerationFailures++
        logger.e(TAG, "QR generation failed (total failures: $totalQrGenerationFailures)")
    }
    
    override fun recordTokenFetchFailure() {
        totalTokenFetchFailures++
        logger.e(TAG, "Token fetch failed (total failures: $totalTokenFetchFailures)")
    }
    
    override fun recordQrGenerationSuccess() {
        totalQrGenerations++
        lastQrGenerationTimeMs = System.currentTimeMillis()
        logger.d(TAG, "QR generation successful (total: $totalQrGenerations)")
    }
    
    /**
     * Token fetch success changes no state; only failures are counted.
     */
    override fun recordTokenFetchSuccess() {
        logger.d(TAG, "Token fetch successful")
    }
}
