package com.ixtetra.feature.settings

/**
 * Data class to hold combined profile data
 */
internal data class ProfileData(
    val profileName: String,
    val profileEmail: String,
    val profileCreatedAt: Long
)
