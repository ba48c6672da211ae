/*
 * Supplies a fixed table of default values keyed by flag name, with booleans for features and kill
 * switches, doubles for rollout percentages and longs for settings; getDefaultValue reads one
 * entry from it.
 */
package com.ixtetra.core.featureflags

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultFeatureFlags @Inject constructor() {

    /**
     * Builds a new map on each call, so nothing is cached between lookups.
     */
    fun getDefaultFlags(): Map<String, Any> = mapOf(
        // Feature flags (boolean)
        "feature_circuit_breaker_enabled" to true,
        "feature_error_boundary_enabled" to true,
        "feature_offline_sync_enabled" to true,
        "feature_analytics_resilient_enabled" to true,
        "feature_passkey_signin_enabled" to false,

        // Kill switches (boolean)
        "kill_switch_critical_features" to false,
        "kill_switch_analytics" to false,
        "kill_switch_location" to false,

        // Rollout percentages (double)
        "rollout_percentage_new_features" to 0.0,
        "rollout_percentage_advanced_ui" to 0.0,

        // Configuration values (long)
        "circuit_breaker_timeout_ms" to 1000L,
        "sync_interval_minutes" to 15L,
        "max_retry_attempts" to 3L
    )

    /**
     * Get default value for a specific flag with type safety
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getDefaultValue(flagName: String, defaultValue: T): T {
        // T is erased, so the cast never fails on a stored value; defaultValue is used only for
        // names missing from the map.
        return getDefaultFlags()[flagName] as? T ?: defaultValue
    }
}
