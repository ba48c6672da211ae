/*
 * Signs in a user with a profile, grants location permissions and flips the proximity switch of
 * the proximity settings off and on. With foreground location only, the test finds the recorded
 * LocationForegroundService start, runs the service and checks its foreground notification. It
 * then simulates a GPS fix and waits for the fix's latitude in the user's userLocations document.
 * After background location is also granted, turning proximity on must enqueue the periodic
 * location work and the cleanup work, and turning it off must cancel the periodic work.
 * WorkManager is installed from the app's own configuration first, so unique work can be queried
 * by name.
 */
package com.ixtetra.app.core.work

import android.Manifest
import android.app.NotificationManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.IxtetraApplication
import com.ixtetra.core.background.LocationCleanupWorker
import com.ixtetra.core.background.LocationForegroundService
import com.ixtetra.feature.settings.openProximitySettings
import com.ixtetra.feature.settings.signInUserWithProfile
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Background location, started and stopped by the proximity toggle of the proximity settings. */
@RunWith(RobolectricTestRunner::class)
class BackgroundLocationTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Null when no work has that name; singleOrNull also gives null if more than one entry is
     * present.
     */
    private fun state(name: String) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().singleOrNull()?.state

    /** Taps the proximity switch (the screen's first) and waits until it shows [on]. */
    private fun switchProximity(on: Boolean) {
        // Relies on the proximity switch being the first toggleable node on the screen.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.awaitUntil {
            // The assertion throws while the switch still shows the other state; runCatching turns
            // that into a false result for the poll.
            runCatching { compose.onAllNodes(isToggleable()).onFirst().run { if (on) assertIsOn() else assertIsOff() } }.isSuccess
        }
    }

    @Test
    fun proximityOnStartsLocationUpdatesAndOffStopsThem() {
        app.applicationInfo.processName = app.packageName
        // Installs a WorkManager built from the app's configuration, so WorkManager.getInstance
        // returns it both here and inside the app.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as IxtetraApplication).workManagerConfiguration))
        val uid = signInUserWithProfile()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)!!
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // Location while using the app only: turning proximity on runs the foreground service.
        AppTestSupport.launchMain().use {
            compose.openProximitySettings()
            // Each call clicks once and waits for the given state, so the off step expects the
            // switch to start on and the on step makes a real change.
            switchProximity(on = false)
            switchProximity(on = true)
        }
        // generateSequence drains every recorded service start until none is left; lastOrNull
        // keeps the latest one aimed at LocationForegroundService.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .lastOrNull { it.component?.className == LocationForegroundService::class.java.name }
        assertNotNull(started)
        // The recorded intent is used to create the service and deliver onStartCommand, running it
        // the way a start request would.
        val service = Robolectric.buildService(LocationForegroundService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // A count of 1 means the foreground notification is the only active one.
        assertEquals(1, app.getSystemService(NotificationManager::class.java)!!.activeNotifications.size)
        // The service sends on the fixes it receives.
        compose.awaitUntil { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        // Sent only once the service has registered a GPS request, so the fix reaches its
        // listener.
        shadowOf(locationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 46.0569
                longitude = 14.5058
                accuracy = 10f
                time = System.currentTimeMillis()
            }
        )
        val userLocation = FirebaseFirestore.getInstance().collection("userLocations").document(uid)
        // The Firestore write happens asynchronously, so the document is polled until its latitude
        // equals the simulated value.
        compose.awaitUntil { runBlocking { userLocation.get().await().data?.get("latitude") } == 46.0569 }

        // Location allowed all the time: on schedules the periodic workers, off cancels them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // A second launch with the extra permission; the same toggle now schedules periodic work.
        AppTestSupport.launchMain().use {
            compose.openProximitySettings()
            switchProximity(on = false)
            switchProximity(on = true)
            compose.awaitUntil { state("location_periodic_updates") == WorkInfo.State.ENQUEUED }
            // Checked once, without polling, after the periodic work is seen as enqueued.
            assertEquals(WorkInfo.State.ENQUEUED, state(LocationCleanupWorker.WORK_NAME))
            switchProximity(on = false)
            // After turning off, the periodic work must reach CANCELLED; the cleanup work's state
            // is not checked at this point.
            compose.awaitUntil { state("location_periodic_updates") == WorkInfo.State.CANCELLED }
        }
    }
}
