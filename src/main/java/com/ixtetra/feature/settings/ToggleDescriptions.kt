package com.ixtetra.feature.settings

/**
 * Simple data class for toggle preference descriptions.
 */
private data class ToggleDescriptions(
    val on: String,
    val off: String
)
