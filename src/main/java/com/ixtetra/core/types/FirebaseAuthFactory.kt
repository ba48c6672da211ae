package com.ixtetra.core.types

import com.google.firebase.auth.FirebaseAuth

/**
 * Hands out the FirebaseAuth instance, so callers never reach FirebaseAuth.getInstance() directly.
 */
interface FirebaseAuthFactory {
    fun create(): FirebaseAuth
}
