package com.ixtetra.app.core.work

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import androidx.work.ListenableWorker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LocationWorkerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun workerBuiltByTheAppsFactorySendsTheDevicesFix() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        val uid = runBlocking {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("walker@example.com", "secret12").await().user!!.uid
        }
        val locationManager = app.getSystemService(LocationManager::class.java)!!
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 48.2082
                longitude = 16.3738
                accuracy = 15f
                time = System.currentTimeMillis()
            }
        )

        val result = runBlocking { AppWorkers.build(app, LocationWorker::class.java).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        val sent = runBlocking {
            FirebaseFirestore.getInstance().collection("userLocations").document(uid).get().await().data!!
        }
        assertEquals(48.2082, sent["latitude"] as Double, 1e-9)
        assertEquals(16.3738, sent["longitude"] as Double, 1e-9)
        assertEquals(true, sent["enableProximityDetection"])
    }

    @Test
    fun workerWithoutACachedFixWaitsForAFreshOne() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        val uid = runBlocking {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("rover@example.com", "secret12").await().user!!.uid
        }
        val locationManager = app.getSystemService(LocationManager::class.java)!!
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // WorkManager runs the worker off the main thread, as here.
        var result: Result<ListenableWorker.Result>? = null
        val worker = thread { result = runCatching { runBlocking { AppWorkers.build(app, LocationWorker::class.java).doWork() } } }
        while (worker.isAlive && shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) {
            Thread.sleep(10)
        }
        shadowOf(locationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 47.0707
                longitude = 15.4395
                accuracy = 12f
                time = System.currentTimeMillis()
            }
        )
        while (worker.isAlive) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        assertEquals(ListenableWorker.Result.success(), result!!.getOrThrow())
        val sent = runBlocking {
            FirebaseFirestore.getInstance().collection("userLocations").document(uid).get().await().data!!
        }
        assertEquals(47.0707, sent["latitude"] as Double, 1e-9)
    }
}
