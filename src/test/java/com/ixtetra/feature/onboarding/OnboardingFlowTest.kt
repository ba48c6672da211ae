package com.ixtetra.feature.onboarding

import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.ixtetra.app.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForTag(tag: String) =
        compose.waitUntil(TIMEOUT_MS) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForMain() =
        compose.waitUntil(TIMEOUT_MS) {
            compose.onAllNodesWithContentDescription("Main App Screen").fetchSemanticsNodes().isNotEmpty()
        }

    @Test
    fun newAccountGoesThroughOnboardingToMainAndRestartOpensMain() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // A new account: sign up on the login screen, which leads into onboarding.
            waitForTag("login_email_field")
            compose.onNodeWithText("Don't have an account? Sign Up").performClick()
            compose.onNodeWithTag("login_email_field").performTextInput("new.user@example.com")
            compose.onNodeWithTag("login_password_field").performTextInput("secret123")
            compose.onNodeWithTag("login_submit_button").performClick()

            waitForTag("welcome_screen")
            compose.onNodeWithTag("onboarding_get_started").performClick()

            // Location is denied: onboarding still goes on.
            waitForTag("location_enable_button")
            compose.onNodeWithTag("location_enable_button").performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                activity.onRequestPermissionsResult(
                    request.requestCode,
                    request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED },
                )
            }

            // Notifications are already enabled, so the last step finishes onboarding by itself.
            waitForMain()
        }

        // The next start goes straight to the main screen.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForMain()
            assertTrue(compose.onAllNodesWithTag("welcome_screen").fetchSemanticsNodes().isEmpty())
            assertTrue(compose.onAllNodesWithTag("login_email_field").fetchSemanticsNodes().isEmpty())
        }
    }

    private companion object {
        const val TIMEOUT_MS = 10_000L
    }
}
