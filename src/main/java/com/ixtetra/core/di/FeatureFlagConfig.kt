package com.ixtetra.core.di

import com.ixtetra.core.util.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import javax.inject.Inject

/**
 * Feature flag configuration
 */
data class FeatureFlagConfig @Inject constructor(
    val remoteConfig: FirebaseRemoteConfig,
    val logger: Logger,
    val defaultFlags: Map<String, Any?> = DEFAULT_FLAGS,
) {
    /** Default feature flag configurations */
    companion object {
        /** Default feature flag values */
        private val DEFAULT_FLAGS =
            mapOf(
                "enable_proximity_alerts" to true,
                "qr_generation_timeout_ms" to 1200L,
                "max_notification_count" to 50,
                "qr_bitmap_format_argb8888" to false,
            )
    }
}
