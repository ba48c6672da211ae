package com.ixtetra.feature.settings

import android.Manifest
import com.ixtetra.app.AppTestSupport.answerPermissionRequest
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.ui.theme.ixtetraAppTheme
import com.ixtetra.feature.settings.permissions.LocationPermissionScreen
import com.ixtetra.feature.settings.permissions.LocationPermissionViewModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J25: no route leads to the Settings location-permission screen, so it is rendered in MainActivity
 * from the ViewModel the app's Hilt factory builds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class LocationPermissionScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun awaitText(text: String) =
        compose.awaitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun enableLocationThenOffersBackgroundAccessInSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signInUserWithProfile()
        AppTestSupport.launchMain().use { scenario ->
            scenario.onActivity { activity ->
                val vm = ViewModelProvider(activity)[LocationPermissionViewModel::class.java]
                activity.setContent { ixtetraAppTheme { LocationPermissionScreen(viewModel = vm) } }
            }
            awaitText("Location not allowed")
            compose.onNodeWithText("Enable Location").performClick()
            compose.waitForIdle()

            // The user allows location in the system dialog.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            scenario.answerPermissionRequest(PackageManager.PERMISSION_GRANTED)

            // Foreground only now: the status says so and the background step is offered.
            awaitText("Allowed while using the app")
            awaitText("Location only while using the app")
            var opened: String? = null
            compose.awaitUntil {
                scenario.onActivity { opened = shadowOf(it).nextStartedActivity?.action ?: opened }
                opened == Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            }
        }
    }
}
