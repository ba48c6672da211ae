package com.ixtetra.feature.onboarding

import android.content.pm.PackageManager
import com.ixtetra.app.AppTestSupport.answerPermissionRequest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppHost
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class OnboardingFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = AppTestSupport.freshInstall()

    private fun awaitTag(tag: String) =
        compose.awaitUntil { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun onboardingGoesFromWelcomeToMainAndRestartOpensMain() {
        // A signed-in account that has not been through onboarding yet.
        AppTestSupport.signedInUser("new.user@example.com", "secret123")
        AppTestSupport.setOnboardingCompleted(false)

        AppTestSupport.launchMain().use { scenario ->
            compose.awaitRoute("onboarding")
            awaitTag("welcome_screen")
            compose.onNodeWithTag("onboarding_get_started").performClick()

            // Location is denied: onboarding still goes on.
            awaitTag("location_enable_button")
            compose.onNodeWithTag("location_enable_button").performClick()
            compose.waitForIdle()
            scenario.answerPermissionRequest(PackageManager.PERMISSION_DENIED)

            // Notifications are already enabled, so the last step finishes onboarding by itself.
            compose.awaitRoute("home")
        }

        // The next start goes straight to the main screen.
        AppTestSupport.launchMain().use {
            compose.awaitUntil { AppHost.route() != null }
            assertEquals("home", AppHost.route())
        }
    }
}
