package com.ixtetra.feature.settings

import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport

/**
 * A fresh install with a signed-in account past onboarding, whose users/{uid} profile document
 * exists on the server as it does for any account that has been set up.
 */
internal fun signInUserWithProfile(email: String = "settings.user@example.com"): String {
    AppTestSupport.freshInstall()
    val user = AppTestSupport.signedInUser(email, "secret123").user!!
    AppTestSupport.setOnboardingCompleted(true)
    FirebaseFirestore.getInstance().collection("users").document(user.uid)
        .set(mapOf("email" to email, "displayName" to "Settings User"))
    return user.uid
}
