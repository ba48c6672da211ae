package com.ixtetra.app.core.startup

import android.app.Application
import android.app.NotificationManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupInitializersTest {

    @Test
    fun appStartSetsRemoteConfigDefaultsAndNotificationChannels() {
        val app: Application = ApplicationProvider.getApplicationContext()
        // Android creates the manifest's InitializationProvider at process start; Robolectric
        // installs no content providers by itself, and App Startup's static instance would keep
        // what an earlier test's application initialized.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.ixtetra.app.androidx-startup")

        val config = FirebaseRemoteConfig.getInstance()
        assertTrue(config.getBoolean("android_update_check_enabled"))
        assertTrue(config.getBoolean("feature_circuit_breaker_enabled"))
        assertEquals(5000L, config.getLong("circuit_breaker_timeout_ms"))
        assertEquals("1.0.0", config.getString("android_latest_version_name"))
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }
        assertTrue(
            channels.toString(),
            channels.containsAll(
                listOf("friends_activity", "ixtetra_proximity_channel", "ixtetra_general_channel", "ixtetra_default_channel")
            )
        )
    }
}
