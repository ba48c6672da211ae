package com.ixtetra.core.firebase

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton class that provides safe access to Firebase services and throws if called before initialization.
 * Implements AuthProvider, AnalyticsProvider, and CrashProvider interfaces to provide decoupled access to services.
 */
@Singleton
class FirebaseAccess @Inject constructor(
    private val context: Context,
    private val firebaseManager: FirebaseManager
) : AuthProvider, AnalyticsProvider, CrashProvider {
    
    override fun auth(): FirebaseAuth {
        // The returned app is discarded, and getInstance resolves the default FirebaseApp.
        firebaseManager.requireFirebaseApp() // This will throw if not initialized
        return FirebaseAuth.getInstance()
    }
    
    /**
     * Uses the caller's context argument, not the one injected in the constructor.
     */
    override fun analytics(context: Context): FirebaseAnalytics {
        firebaseManager.requireFirebaseApp() // This will throw if not initialized
        return FirebaseAnalytics.getInstance(context)
    }
    
    /**
     * Same guard as auth(): it passes once FirebaseManager's app field is set.
     */
    override fun crash(): FirebaseCrashlytics {
        firebaseManager.requireFirebaseApp() // This will throw if not initialized
        return FirebaseCrashlytics.getInstance()
    }
}
