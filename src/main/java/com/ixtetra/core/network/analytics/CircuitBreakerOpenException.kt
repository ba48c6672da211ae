package com.ixtetra.core.network.analytics

/**
 * Exception thrown when analytics operation fails due to open circuit breaker
 */
class CircuitBreakerOpenException(operation: String) : 
    AnalyticsException("Circuit breaker open, skipping operation: $operation")
