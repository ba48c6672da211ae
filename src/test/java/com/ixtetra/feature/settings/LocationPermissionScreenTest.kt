/*
 * Checks the location-permission screen reached from the Settings tab. The first test starts with
 * location denied, grants it through the system request, and expects the foreground-only status
 * and the app-details settings page. The second starts with foreground access only. It changes
 * background access while the activity is paused and checks that the status follows on resume.
 * Robolectric's shadow application holds the permission state throughout, and the state is always
 * changed before the app is told.
 */
package com.ixtetra.feature.settings

import android.Manifest
import com.ixtetra.app.AppTestSupport.answerPermissionRequest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Settings "Location" row opens the location-permission screen with the current state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class LocationPermissionScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Searches the merged tree, unlike HomeTestSupport.waitFor, which searches the unmerged one.
     */
    private fun awaitText(text: String) =
        compose.awaitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** From Home: the Settings tab, then its "Location" row. */
    private fun openLocationScreen() {
        compose.awaitRoute("home")
        compose.onNodeWithContentDescription("Settings tab").performClick()
        compose.awaitRoute("settings")
        // The row label comes from the string resource, so the test follows the app's own text.
        compose.onNodeWithText(app.getString(R.string.settings_location_label)).performScrollTo().performClick()
        compose.awaitRoute("settings/location")
    }

    @Test
    fun enableLocationThenOffersBackgroundAccessInSettings() {
        // Denied before launch, so the screen opens in the "not allowed" state.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signInUserWithProfile()
        AppTestSupport.launchMain().use { scenario ->
            openLocationScreen()
            awaitText("Location not allowed")
            compose.onNodeWithText("Enable Location").performClick()
            // Idling first lets the screen launch its permission request before it is answered.
            compose.waitForIdle()

            // The user allows location in the system dialog.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            scenario.answerPermissionRequest(PackageManager.PERMISSION_GRANTED)

            // Foreground only now: the status says so and the background step is offered.
            awaitText("Allowed while using the app")
            awaitText("Location only while using the app")
            // No tap comes before this wait: the screen itself is expected to open the app-details
            // page. opened keeps the last action seen, because nextStartedActivity hands each
            // started intent out only once.
            var opened: String? = null
            compose.awaitUntil {
                scenario.onActivity { opened = shadowOf(it).nextStartedActivity?.action ?: opened }
                opened == Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            }
        }
    }

    /** Background access changed on the system page shows on return to the screen, without leaving it. */
    @Test
    fun statusFollowsBackgroundAccessChangedOnSystemPage() {
        // Foreground granted and background denied give the "while using the app" starting state.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        signInUserWithProfile()
        AppTestSupport.launchMain().use { scenario ->
            openLocationScreen()
            awaitText("Allowed while using the app")
            // The text may appear more than once; the first match is the button.
            compose.onAllNodesWithText("Allow all the time").onFirst().performClick()
            compose.waitForIdle()
            scenario.onActivity {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(it).nextStartedActivity?.action)
            }

            // Background access is changed while the app is off in the system page.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            // Going down to STARTED pauses the activity and coming back to RESUMED resumes it,
            // just as returning from the system page would, so the screen must re-read the
            // permission on resume.
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            awaitText("Allowed all the time")

            // Revoking background access must be reflected the same way.
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            awaitText("Allowed while using the app")
        }
    }
}
