package com.ixtetra.feature.home.analytics

/**
 * Performance and stability metrics for Home screen.
 */
interface HomePerformanceMetrics {
    /**
     * Get current performance metrics.
     */
    fun getMetrics(): HomePerformanceState
    
    /**
     * Record time to first QR code rendering.
     */
    fun recordTimeToFirstQr(durationMs: Long)
    
    /**
     * Record QR generation failure.
     */
    fun recordQrGenerationFailure()
    
    /**
     * Record token fetch failure.
     */
    fun recordTokenFetchFailure()
    
    /**
     * Record successful QR generation.
     */
    fun recordQrGenerationSuccess()
    
    /**
     * Record successful token fetch.
     */
    fun recordTokenFetchSuccess()
}
