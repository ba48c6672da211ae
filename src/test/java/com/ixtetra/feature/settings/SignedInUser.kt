package com.ixtetra.feature.settings

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil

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

/** From Home: the Settings tab, then its proximity settings row, until the settings are loaded. */
internal fun ComposeTestRule.openProximitySettings() {
    awaitRoute("home")
    onNodeWithContentDescription("Settings tab").performClick()
    awaitRoute("settings")
    onNodeWithText(app.getString(R.string.settings_proximity_title)).performScrollTo().performClick()
    awaitRoute("settings/proximity")
    awaitUntil { onAllNodesWithText(app.getString(R.string.settings_proximity_toggle_title)).fetchSemanticsNodes().isNotEmpty() }
}
