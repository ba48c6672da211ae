/*
 * Starts the app from a fresh install and waits for the login route, so startup has run. It then
 * checks what startup left behind: Remote Config values, feature flags read through a Hilt entry
 * point, and the notification channels registered with the system. No template is published, so
 * every value asserted comes from defaults.
 */
package com.ixtetra.app.core.startup

import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A start with no Remote Config template serves the app's in-app defaults. */
@RunWith(RobolectricTestRunner::class)
class StartupInitializersTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun startSetsRemoteConfigAndFeatureFlagDefaultsAndNotificationChannels() {
        AppTestSupport.freshInstall()
        // use closes the scenario; the checks below run afterwards, on state set during startup.
        AppTestSupport.launchMain().use {
            compose.awaitRoute("login")
        }

        // Remote Config's own defaults and the feature flags' defaults both stand.
        val config = FirebaseRemoteConfig.getInstance()
        assertTrue(config.getBoolean("android_update_check_enabled"))
        assertEquals("1.0.0", config.getString("android_latest_version_name"))
        // The FeatureFlagManager comes from the application's Hilt graph through
        // RemoteConfigInitializerEntryPoint, the same instance the app uses.
        val flags = EntryPointAccessors.fromApplication(app, RemoteConfigInitializerEntryPoint::class.java).featureFlagManager()
        assertTrue(flags.isFeatureEnabled("feature_circuit_breaker_enabled"))
        // The 0L fallback differs from both expected values, so a missing key would fail these
        // asserts.
        assertEquals(1000L, flags.getLongValue("circuit_breaker_timeout_ms", 0L))
        assertEquals(3L, flags.getLongValue("max_retry_attempts", 0L))
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        // containsAll lets the app register further channels too; the list's text is the failure
        // message.
        assertTrue(
            channels.toString(),
            channels.containsAll(
                listOf("friends_activity", "ixtetra_proximity_channel", "ixtetra_general_channel", "ixtetra_default_channel")
            )
        )
    }
}
