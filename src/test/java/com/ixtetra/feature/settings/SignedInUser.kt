package com.ixtetra.feature.settings

import com.ixtetra.app.AppTestSupport
import com.ixtetra.feature.friends.FriendsTestSupport

/**
 * A fresh install with an account past onboarding, signed up through the app, which wrote its
 * users/{uid} profile document.
 */
internal fun signInUserWithProfile(email: String = "settings.user@example.com"): String {
    val uid = FriendsTestSupport.signUp(email, "Settings User")
    AppTestSupport.freshInstall()
    AppTestSupport.setOnboardingCompleted(true)
    return uid
}
