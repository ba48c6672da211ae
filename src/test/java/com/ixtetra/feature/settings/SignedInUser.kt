package com.ixtetra.feature.settings

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * A signed-in account whose users/{uid} profile document exists on the server, as it does for any
 * account that has been set up.
 */
internal fun signInUserWithProfile(email: String = "settings.user@example.com"): String {
    val user = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123").result.user!!
    FirebaseFirestore.getInstance().collection("users").document(user.uid)
        .set(mapOf("email" to email, "displayName" to "Settings User"))
    return user.uid
}
