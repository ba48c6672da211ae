/*
 * Signs a user in, launches MainActivity, waits for the home route and the "Open settings"
 * description, taps it and expects the settings route.
 */
package com.ixtetra.feature.home

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The avatar in Home's top bar opens Settings. */
@RunWith(RobolectricTestRunner::class)
class HomeAvatarTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun avatarOpensSettings() {
        HomeTestSupport.signedInUser("avatar-user@example.com")
        HomeTestSupport.launchMain().use {
            composeRule.awaitRoute("home")
            // Waited for first because performClick fails at once, without waiting, when the
            // avatar has not been composed yet.
            composeRule.waitFor(hasContentDescription("Open settings"))
            composeRule.onNodeWithContentDescription("Open settings").performClick()
            composeRule.awaitRoute("settings")
        }
    }
}
