/*
 * Hands out resilience4j circuit breakers for three call categories, all kept in one registry
 * owned by this singleton. Each public getter checks a feature flag first. When the flag is off,
 * it returns a breaker forced into the disabled state under a separate "-noop" name. When it is
 * on, it builds a category config from a flag-supplied slow-call timeout and asks the registry for
 * the breaker with that name. The nested builder holds the thresholds and receives the duration
 * helpers as function references, so every input is clamped the same way.
 */
package com.ixtetra.core.resilience

import com.ixtetra.core.featureflags.FeatureFlagManager
import com.ixtetra.core.util.Logger

import io.github.resilience4j.circuitbreaker.CircuitBreaker
import io.github.resilience4j.circuitbreaker.CircuitBreakerRegistry
import io.github.resilience4j.circuitbreaker.CircuitBreakerConfig as CbConfig

import java.time.Duration

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CircuitBreakerConfig @Inject constructor(
    private val featureFlagManager: FeatureFlagManager,
    private val logger: Logger
) {
    
    /**
     * Shared by all getters. Breakers are keyed by name, so every caller asking for the same
     * category shares one breaker and its recorded call history.
     */
    private val registry: CircuitBreakerRegistry = CircuitBreakerRegistry.ofDefaults()
    
    /**
     * Creates pre-configured CircuitBreaker instances for Firebase operations
     */
    fun getFirebaseCircuitBreaker(): CircuitBreaker {
        // The flag is read on every call, and each flag state has its own registered breaker.
        if (!featureFlagManager.isFeatureEnabled("feature_circuit_breaker_enabled")) {
            logger.d("CircuitBreakerConfig", "Circuit breaker disabled by feature flag")
            // Uses a registry name apart from the configured breaker, so a flag change takes
            // effect on the next call.
            return createNoOpCircuitBreaker("firebase")
        }
        
        // The registry creates the breaker with this config only when the name is not yet
        // registered. Later calls return the existing instance, so the timeout flag read in
        // createFirebaseConfig only shapes the first creation.
        return registry.circuitBreaker("firebase", createFirebaseConfig())
    }
    
    /**
     * Creates CircuitBreaker for analytics operations
     */
    fun getAnalyticsCircuitBreaker(): CircuitBreaker {
        if (!featureFlagManager.isFeatureEnabled("feature_circuit_breaker_enabled")) {
            logger.d("CircuitBreakerConfig", "Circuit breaker disabled by feature flag")
            return createNoOpCircuitBreaker("analytics")
        }
        
        // Same lookup-or-create rule under its own name, so analytics outcomes never count toward
        // the other categories' breakers.
        return registry.circuitBreaker("analytics", createAnalyticsConfig())
    }
    
    /**
     * Creates CircuitBreaker for general network operations
     */
    fun getNetworkCircuitBreaker(): CircuitBreaker {
        if (!featureFlagManager.isFeatureEnabled("feature_circuit_breaker_enabled")) {
            logger.d("CircuitBreakerConfig", "Circuit breaker disabled by feature flag")
            return createNoOpCircuitBreaker("network")
        }
        
        return registry.circuitBreaker("network", createNetworkConfig())
    }
    
    /**
     * Configuration for Firebase operations
     */
    private fun createFirebaseConfig(): CbConfig {
        // The flag value is in milliseconds and defaults to 1000. It becomes the slow-call
        // duration threshold, and a value of 0 or below is clamped to 1 ms by
        // safeDurationOfMillis.
        val timeoutMs = featureFlagManager.getLongValue(
            "circuit_breaker_timeout_ms",
            1000L
        )
        
        return CircuitBreakerConfigBuilder.buildFirebaseConfig(
            timeoutMs,
            ::safeDurationOfSeconds,
            ::safeDurationOfMillis
        )
    }
    
    /**
     * Configuration for analytics operations
     */
    private fun createAnalyticsConfig(): CbConfig {
        val timeoutMs = featureFlagManager.getLongValue(
            "circuit_breaker_timeout_ms",
            1000L
        )
        
        return CircuitBreakerConfigBuilder.buildAnalyticsConfig(
            timeoutMs,
            ::safeDurationOfSeconds,
            ::safeDurationOfMillis
        )
    }
    
    /**
     * Configuration for general network operations
     */
    private fun createNetworkConfig(): CbConfig {
        val timeoutMs = featureFlagManager.getLongValue(
            "circuit_breaker_timeout_ms",
            1000L
        )
        
        return CircuitBreakerConfigBuilder.buildNetworkConfig(
            timeoutMs,
            ::safeDurationOfSeconds,
            ::safeDurationOfMillis
        )
    }
    
    /**
     * Creates a circuit breaker with minimal settings
     * Used when circuit breaker is disabled via feature flag
     */
    private fun createNoOpCircuitBreaker(name: String): CircuitBreaker {
        // These thresholds only matter if the breaker leaves the disabled state, because a
        // disabled breaker permits every call and records no outcomes.
        val noOpConfig = CbConfig.custom()
            .slidingWindowSize(1)
            .failureRateThreshold(100f) // 100% failure rate needed to open
            .waitDurationInOpenState(safeDurationOfMillis(0L))
            .permittedNumberOfCallsInHalfOpenState(1)
            .build()
        
        // Registered as, for example, "firebase-noop", so it never collides with the configured
        // "firebase" breaker in the shared registry.
        return registry.circuitBreaker("$name-noop", noOpConfig).also {
            // The registry returns the same instance on later calls, so this transition runs only
            // for a newly created breaker or one whose state was changed elsewhere.
            if (it.state != CircuitBreaker.State.DISABLED) it.transitionToDisabledState()
        }
    }
    
    /**
     * Safely creates a Duration from seconds, handling edge cases
     */
    private fun safeDurationOfSeconds(seconds: Long): Duration {
        // Example: 0 or -5 becomes 1, giving a 1-second wait; 30 passes through unchanged.
        val safeSeconds = when {
            seconds <= 0 -> 1L // Minimum 1 second
            else -> seconds
        }
        
        // Any exception here is logged with the original input, and the result falls back to one
        // second.
        return try {
            Duration.ofSeconds(safeSeconds)
        } catch (e: IllegalArgumentException) {
            logger.w("CircuitBreakerConfig", "Invalid duration seconds: $seconds, using fallback: ${e.message}")
            Duration.ofMillis(1000L) // Fallback to 1 second
        } catch (e: ArithmeticException) {
            logger.w("CircuitBreakerConfig", "Arithmetic overflow for duration seconds: $seconds, using fallback: ${e.message}")
            Duration.ofMillis(1000L) // Fallback to 1 second
        }
    }
    
    /**
     * Safely creates a Duration from milliseconds, handling edge cases
     */
    private fun safeDurationOfMillis(millis: Long): Duration {
        // Example: a timeout flag of 1000 gives 1000 ms. A flag of 0 or below gives 1 ms, so
        // almost every call would count as slow.
        val safeMillis = when {
            millis <= 0 -> 1L // Minimum 1 millisecond
            else -> millis
        }
        
        // Same handling as the seconds helper: a logged warning and a one-second Duration.
        return try {
            Duration.ofMillis(safeMillis)
        } catch (e: IllegalArgumentException) {
            logger.w("CircuitBreakerConfig", "Invalid duration millis: $millis, using fallback: ${e.message}")
            Duration.ofMillis(1000L) // Fallback to 1 second
        } catch (e: ArithmeticException) {
            logger.w("CircuitBreakerConfig", "Arithmetic overflow for duration millis: $millis, using fallback: ${e.message}")
            Duration.ofMillis(1000L) // Fallback to 1 second
        }
    }
    
    /**
     * Holds the per-category thresholds and uses only the parameters it is given, so all clamping
     * comes from the helpers passed in.
     */
    private object CircuitBreakerConfigBuilder {
        fun buildFirebaseConfig(
            timeoutMs: Long,
            safeDurationOfSeconds: (Long) -> Duration,
            safeDurationOfMillis: (Long) -> Duration
        ): CbConfig {
            // Firebase opens when half or more of a 10-call window fails or runs longer than the
            // timeout. It then stays open 30 s before letting 3 trial calls through.
            return CbConfig.custom()
                .slidingWindowSize(10)
                .failureRateThreshold(50f)
                .waitDurationInOpenState(safeDurationOfSeconds(30L))
                .permittedNumberOfCallsInHalfOpenState(3)
                .slowCallRateThreshold(50f)
                .slowCallDurationThreshold(safeDurationOfMillis(timeoutMs))
                .build()
        }
        
        fun buildAnalyticsConfig(
            timeoutMs: Long,
            safeDurationOfSeconds: (Long) -> Duration,
            safeDurationOfMillis: (Long) -> Duration
        ): CbConfig {
            // Analytics has the lowest thresholds: 30% of a 20-call window, that is 6 failing or
            // slow calls, opens it for 60 s, followed by 5 trial calls.
            return CbConfig.custom()
                .slidingWindowSize(20)
                .failureRateThreshold(30f)
                .waitDurationInOpenState(safeDurationOfSeconds(60L))
                .permittedNumberOfCallsInHalfOpenState(5)
                .slowCallRateThreshold(30f)
                .slowCallDurationThreshold(safeDurationOfMillis(timeoutMs))
                .build()
        }
        
        fun buildNetworkConfig(
            timeoutMs: Long,
            safeDurationOfSeconds: (Long) -> Duration,
            safeDurationOfMillis: (Long) -> Duration
        ): CbConfig {
            // Network sits between the other two: 40% of a 15-call window, that is 6 calls, opens
            // it for 45 s, followed by 4 trial calls.
            return CbConfig.custom()
                .slidingWindowSize(15)
                .failureRateThreshold(40f)
                .waitDurationInOpenState(safeDurationOfSeconds(45L))
                .permittedNumberOfCallsInHalfOpenState(4)
                .slowCallRateThreshold(40f)
                .slowCallDurationThreshold(safeDurationOfMillis(timeoutMs))
                .build()
        }
    }
}
