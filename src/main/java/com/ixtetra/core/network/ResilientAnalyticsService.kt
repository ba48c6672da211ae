package com.ixtetra.core.network

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Analytics service with circuit breaker resilience
 * 
 * Analytics uses a DEDICATED circuit breaker.
 * 
 * DEPRECATED: Use specific analytics services instead:
 * - AuthAnalyticsService for authentication events
 * - QrAnalyticsService for QR code events
 * - FriendAnalyticsService for friend sync events
 * - PermissionAnalyticsService for permission events
 * - AppAnalyticsService for app lifecycle events
 */
@Singleton
@Deprecated(
    "Use specific analytics services directly",
    ReplaceWith("AuthAnalyticsService, QrAnalyticsService, FriendAnalyticsService, PermissionAnalyticsService, AppAnalyticsService")
)
/**
 * Still injectable as a singleton despite deprecation; its only public call reports the breaker
 * state.
 */
class ResilientAnalyticsService @Inject constructor(
    data: ResilientAnalyticsServiceData
) {
    
    /**
     * All dependencies come from one injected holder, keeping this constructor to a single
     * parameter.
     */
    private val analytics = data.analytics
    private val logger = data.logger
    private val circuitBreakerConfig = data.circuitBreakerConfig
    private val analyticsEventDao = data.analyticsEventDao
    
    // Specific analytics services
    private val authAnalyticsService = data.analyticsServices.authAnalyticsService
    private val qrAnalyticsService = data.analyticsServices.qrAnalyticsService
    private val friendAnalyticsService = data.analyticsServices.friendAnalyticsService
    private val permissionAnalyticsService = data.analyticsServices.permissionAnalyticsService
    private val appAnalyticsService = data.analyticsServices.appAnalyticsService
    
    // Dedicated circuit breaker for analytics
    private val circuitBreaker = circuitBreakerConfig.getAnalyticsCircuitBreaker()
    
    /**
     * Get circuit breaker state for monitoring
     */
    fun getCircuitBreakerState(): String {
        // No else branch: the when must name every State constant, so a library upgrade adding one
        // breaks compilation here. Each returned string equals the constant's own name.
        return when (circuitBreaker.state) {
            io.github.resilience4j.circuitbreaker.CircuitBreaker.State.CLOSED -> "CLOSED"
            io.github.resilience4j.circuitbreaker.CircuitBreaker.State.OPEN -> "OPEN"
            io.github.resilience4j.circuitbreaker.CircuitBreaker.State.HALF_OPEN -> "HALF_OPEN"
            io.github.resilience4j.circuitbreaker.CircuitBreaker.State.FORCED_OPEN -> "FORCED_OPEN"
            io.github.resilience4j.circuitbreaker.CircuitBreaker.State.DISABLED -> "DISABLED"
            io.github.resilience4j.circuitbreaker.CircuitBreaker.State.METRICS_ONLY -> "METRICS_ONLY"
        }
    }
}
