package com.ixtetra.core.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

/**
 * Default service verifier implementation that verifies real Firebase services
 */
class DefaultFirebaseServiceVerifier @Inject constructor() : FirebaseServiceVerifier {
    /**
     * Any throw from these getInstance calls reaches FirebaseManager.initialize, which records
     * Error and rethrows. Only analytics is tied to this app's context.
     */
    override fun verifyServices(firebaseApp: FirebaseApp) {
        // Verify each service to trigger initialization and catch errors
        FirebaseAuth.getInstance()
        FirebaseAnalytics.getInstance(firebaseApp.applicationContext)
        FirebaseCrashlytics.getInstance()
    }
}
