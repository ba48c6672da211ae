package com.ixtetra.feature.settings

/**
 * State for a single feature flag display item.
 */
private data class FeatureFlagState(
    val name: String,
    val enabled: Boolean,
    val description: String,
)
