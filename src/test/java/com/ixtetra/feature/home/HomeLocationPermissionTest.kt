package com.ixtetra.feature.home

import android.Manifest
import com.ixtetra.app.AppTestSupport.answerPermissionRequest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With location not allowed, the Home banner leads through the rationale to the system
 * permission request, and a grant goes on to the background-location education and app settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class HomeLocationPermissionTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun bannerLeadsThroughRationaleAndGrantToBackgroundSettings() {
        val app = HomeTestSupport.app
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Denied once before, so the system would have the app explain itself first.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)

        HomeTestSupport.signedInUser("banner-user@example.com")
        HomeTestSupport.launchMain().use { scenario ->
            composeRule.waitFor(hasText("Location is off for IxteTra"))
            composeRule.onNodeWithText("Enable").performClick()

            composeRule.waitFor(hasText("Allow location access?"))
            composeRule.onNodeWithText("Continue").performClick()
            composeRule.waitForIdle()

            // The user allows location in the system dialog.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            scenario.answerPermissionRequest(PackageManager.PERMISSION_GRANTED)

            composeRule.waitFor(hasText("Enable background updates"))
            composeRule.onNodeWithText("Open Settings").performClick()
            var opened: String? = null
            composeRule.awaitUntil {
                scenario.onActivity { opened = shadowOf(it).nextStartedActivity?.action ?: opened }
                opened == Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            }
            // Location is on now: the banner is gone.
            composeRule.awaitUntil {
                composeRule.onAllNodes(hasText("Location is off for IxteTra")).fetchSemanticsNodes().isEmpty()
            }
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened)
        }
    }
}
