package com.ixtetra.feature.auth

import com.google.android.gms.auth.api.signin.GoogleSignInClient

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Extension function for suspend-based sign out
 */
suspend fun GoogleSignInClient.signOutSuspend() =
    suspendCancellableCoroutine<Unit> { continuation ->
        signOut().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(Unit)
            } else {
                // A failed task may hold no exception, so a generic one still ends the suspended
                // caller.
                continuation.resumeWithException(task.exception ?: Exception("Google sign-out failed"))
            }
        }
    }
