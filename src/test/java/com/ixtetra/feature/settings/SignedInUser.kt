package com.ixtetra.feature.settings

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.feature.friends.FriendsTestSupport

/**
 * A fresh install with an account past onboarding, signed up through the app, which wrote its
 * users/{uid} profile document.
 */
internal fun signInUserWithProfile(email: String = "settings.user@example.com"): String {
    val uid = FriendsTestSupport.signUp(email)
    AppTestSupport.freshInstall()
    AppTestSupport.setOnboardingCompleted(true)
    return uid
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
