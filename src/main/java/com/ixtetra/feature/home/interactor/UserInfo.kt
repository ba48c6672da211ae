package com.ixtetra.feature.home.interactor

/**
 * User information data class
 */
data class UserInfo(
    val photoUrl: String?,
    val displayName: String?,
)
