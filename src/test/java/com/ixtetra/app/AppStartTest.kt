/*
 * Robolectric screen tests that start the app from MainActivity's launch intent on a fixed 360 by
 * 760 dp screen and check where it lands. Each test begins from AppTestSupport.freshInstall. The
 * first test expects the login route and its screen. The second signs a user in and marks
 * onboarding done before launch, then clicks every bottom-navigation tab in turn. For each tab it
 * waits for its route, checks the tab is selected and waits for something only that tab's screen
 * shows.
 */
package com.ixtetra.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class AppStartTest {

    /**
     * The empty rule starts no activity itself; launchMain's ActivityScenario provides it, and the
     * rule finds its Compose content.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() = AppTestSupport.freshInstall()

    @Test
    fun freshStartShowsLoginScreen() {
        // use closes the scenario when the block ends, even after a failed assertion, so the
        // activity does not outlive the test.
        AppTestSupport.launchMain().use {
            compose.awaitRoute("login")
            compose.onNodeWithText("Welcome back").assertIsDisplayed()
            compose.onNodeWithTag("login_submit_button").assertIsDisplayed()
        }
    }

    @Test
    fun signedInUserWithOnboardingDoneLandsOnMainAndEachTabOpensItsScreen() {
        // Set up before launch, so the app starts already signed in and with onboarding done, and
        // goes to home instead of login.
        AppTestSupport.signedInUser("ada@example.com", "secret12")
        AppTestSupport.setOnboardingCompleted(true)

        AppTestSupport.launchMain().use {
            compose.awaitRoute("home")
            // The list starts away from home and ends on it, so every click changes the route and
            // the last one checks the return to the start tab.
            val tabs = listOf(
                "bumps" to R.string.a11y_bottom_nav_bumps,
                "friends" to R.string.a11y_bottom_nav_friends,
                "settings" to R.string.a11y_bottom_nav_settings,
                "home" to R.string.a11y_bottom_nav_home,
            )
            for ((route, tab) in tabs) {
                // Tabs are found by their accessibility descriptions from string resources, so the
                // test follows their translations.
                compose.onNodeWithContentDescription(app.getString(tab)).performClick()
                compose.awaitRoute(route)
                compose.onNodeWithContentDescription(app.getString(tab)).assertIsSelected()
                screenOf(route)
            }
        }
    }

    /** Something only the tab's own screen shows (a new account: no bumps, no friends yet). */
    private fun screenOf(route: String) {
        // The else branch covers settings, matched by its logout text from the settings module's
        // resources.
        val shown = when (route) {
            "home" -> hasTestTag("home_screen")
            "bumps" -> hasText("No Bumps Yet")
            "friends" -> hasText("No Friends Yet")
            else -> hasText(app.getString(com.ixtetra.feature.settings.R.string.settings_logout))
        }
        // The screen's content may appear after the route changes, so the test waits for a match
        // instead of asserting at once.
        compose.awaitUntil { compose.onAllNodes(shown).fetchSemanticsNodes().isNotEmpty() }
    }
}
