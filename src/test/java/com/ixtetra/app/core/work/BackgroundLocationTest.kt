package com.ixtetra.app.core.work

import android.Manifest
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.IxtetraApplication
import com.ixtetra.core.background.LocationCleanupWorker
import com.ixtetra.core.background.LocationForegroundService
import com.ixtetra.core.data.location.LocationUpdateFrequency
import com.ixtetra.feature.settings.ProximitySettingsViewModel
import com.ixtetra.feature.settings.signInUserWithProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Background location, started where the app restarts it: a change of the update frequency in the
 * proximity settings (ProximitySettingsViewModel built by MainActivity's Hilt factory).
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundLocationTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun state(name: String) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().singleOrNull()?.state

    /** Opens the app on Home (which reads the permissions on resume) and changes the frequency. */
    private fun changeFrequency(frequency: LocationUpdateFrequency, proximityOn: Boolean = true) =
        AppTestSupport.launchMain().use { scenario ->
            compose.awaitRoute("home")
            lateinit var vm: ProximitySettingsViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[ProximitySettingsViewModel::class.java] }
            compose.awaitUntil { !vm.uiState.value.isLoading }
            if (!proximityOn) {
                vm.toggleProximityDetection(false)
                compose.awaitUntil { !vm.uiState.value.settings.isEnabled && !vm.uiState.value.isSaving }
            }
            vm.updateFrequency(frequency)
            compose.awaitUntil { vm.uiState.value.settings.updateFrequency == frequency && !vm.uiState.value.isSaving }
        }

    @Test
    fun foregroundAccessRunsTheServiceAndBackgroundAccessSchedulesTheWorkers() {
        app.applicationInfo.processName = app.packageName
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as IxtetraApplication).workManagerConfiguration))
        signInUserWithProfile()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Foreground access only: the foreground service is started and shows its notification.
        changeFrequency(LocationUpdateFrequency.High)
        val started = generateSequence { shadowOf(app).nextStartedService }
            .lastOrNull { it.component?.className == LocationForegroundService::class.java.name }
        assertNotNull(started)
        val service = Robolectric.buildService(LocationForegroundService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertEquals(1, app.getSystemService(NotificationManager::class.java)!!.activeNotifications.size)

        // Background access: the service is stopped, the periodic workers take over.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        changeFrequency(LocationUpdateFrequency.Low)
        assertEquals(LocationForegroundService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertEquals(WorkInfo.State.ENQUEUED, state("location_periodic_updates"))
        assertEquals(WorkInfo.State.ENQUEUED, state(LocationCleanupWorker.WORK_NAME))

        // Proximity detection off: the next restart stops the periodic location uploads.
        changeFrequency(LocationUpdateFrequency.Medium, proximityOn = false)
        assertEquals(WorkInfo.State.CANCELLED, state("location_periodic_updates"))
    }
}
