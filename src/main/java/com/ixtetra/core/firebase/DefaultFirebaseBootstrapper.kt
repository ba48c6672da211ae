/*
 * Initializes the default FirebaseApp through the Firebase SDK for FirebaseManager.
 */
package com.ixtetra.core.firebase

import android.content.Context

import com.google.firebase.FirebaseApp

import javax.inject.Inject

/**
 * Default bootstrapper implementation that delegates to Firebase SDK
 */
class DefaultFirebaseBootstrapper @Inject constructor() : FirebaseBootstrapper {
    override suspend fun init(context: Context): FirebaseApp {
        // A null from initializeApp becomes an IllegalStateException, so the result is never null.
        return FirebaseApp.initializeApp(context)
            ?: throw IllegalStateException("Firebase init returned null")
    }
}
