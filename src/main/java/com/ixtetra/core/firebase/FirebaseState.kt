package com.ixtetra.core.firebase

import com.google.firebase.FirebaseApp

/**
 * Represents the current state of Firebase initialization and readiness.
 */
sealed class FirebaseState {
    object Uninitialized : FirebaseState()
    object Initializing : FirebaseState()
    data class Initialized(val app: FirebaseApp) : FirebaseState()
    /**
     * Holds an Exception, so FirebaseManager wraps a thrown Error in RuntimeException.
     */
    data class Error(val exception: Exception) : FirebaseState()
}
