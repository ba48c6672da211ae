package com.ixtetra.core.firebase

import com.google.firebase.FirebaseApp

/**
 * Interface for verifying Firebase services.
 */
interface FirebaseServiceVerifier {
    /**
     * Reports failure by throwing. FirebaseManager catches RuntimeException and Error here.
     */
    fun verifyServices(firebaseApp: FirebaseApp)
}
