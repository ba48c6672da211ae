package com.ixtetra.feature.auth

import javax.inject.Inject

/**
 * Groups authentication method handlers
 */
class AuthHandlers @Inject constructor(
    val email: EmailAuthHandler,
    val google: GoogleSignInHandler,
)
