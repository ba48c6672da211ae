package com.ixtetra.coreui.components

/** Profile of the user who sent an invite, as read from `users/{inviterId}`. */
data class InviterProfile(
    val displayName: String,
    val photoUrl: String?,
    val email: String?
)
