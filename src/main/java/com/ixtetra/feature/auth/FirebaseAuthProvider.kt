/*
 * Implements sign-out for the auth provider contract by calling signOut on a freshly created
 * Firebase auth instance.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.data.auth.AuthProvider
import com.ixtetra.core.types.FirebaseAuthFactory

import javax.inject.Inject

class FirebaseAuthProvider @Inject constructor(
    private val firebaseAuthFactory: FirebaseAuthFactory,
) : AuthProvider {
    override suspend fun signOut() {
        firebaseAuthFactory.create().signOut()
    }
}
