package com.ixtetra.feature.settings

/**
 * Data class for profile section data
 */
data class ProfileSectionData(
    val userName: String,
    val userEmail: String,
    val userCreatedAt: Long,
    val photoUrl: String? = null
)
