/*
 * Implements sign-out for the auth provider contract by signing out of the injected Google sign-in
 * client.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.data.auth.AuthProvider
import com.google.android.gms.auth.api.signin.GoogleSignInClient

import javax.inject.Inject

class GoogleSignInProvider @Inject constructor(
    private val googleSignInClient: GoogleSignInClient,
) : AuthProvider {
    override suspend fun signOut() {
        googleSignInClient.signOutSuspend()
    }
}
