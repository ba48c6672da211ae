/*
 * Checks across three app starts that a new account keeps landing on onboarding until it is
 * finished. The same test then checks that later starts go straight to home. Each start is a
 * separate MainActivity scenario closed by use. The fresh install before the test clears the state
 * left by any earlier test.
 */
package com.ixtetra.feature.onboarding

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ixtetra.app.AppHost
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.AppTestSupport.passOnboarding
import com.ixtetra.app.AppTestSupport.signUpOnLoginScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class OnboardingFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Each test starts with no account and no onboarding state.
     */
    @Before
    fun setUp() = AppTestSupport.freshInstall()

    @Test
    fun aNewAccountSeesOnboardingUntilItIsFinishedThenMain() {
        // Signing up and then closing the activity leaves onboarding unfinished on its welcome
        // step.
        AppTestSupport.launchMain().use { compose.signUpOnLoginScreen("new.user@example.com") }

        // Closed on the welcome step: the next start opens onboarding again.
        AppTestSupport.launchMain().use { scenario ->
            compose.awaitRoute("onboarding")
            // Finishing onboarding needs the scenario as well as the Compose rule.
            compose.passOnboarding(scenario)
            compose.awaitRoute("home")
        }

        // The next start goes straight to the main screen.
        AppTestSupport.launchMain().use {
            // The route is null until navigation has settled, so the test waits for it before
            // asserting.
            compose.awaitUntil { AppHost.route() != null }
            assertEquals("home", AppHost.route())
        }
    }
}
