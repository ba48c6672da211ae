package com.ixtetra.feature.settings

/**
 * Simple data class for toggle preference descriptions.
 */
internal data class ToggleDescriptions(
    val on: String,
    val off: String
)
