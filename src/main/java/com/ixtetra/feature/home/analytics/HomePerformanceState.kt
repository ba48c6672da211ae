package com.ixtetra.feature.home.analytics

/**
 * Performance and stability metrics for the home screen.
 */
data class HomePerformanceState(
    val lastTimeToFirstQrMs: Long? = null,
    val totalQrGenerations: Int = 0,
    val totalQrGenerationFailures: Int = 0,
    val totalTokenFetchFailures: Int = 0,
    val lastQrGenerationTimeMs: Long? = null
)
