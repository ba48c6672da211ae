/*
 * Checks that the location worker, built through AppWorkers, reads a GPS fix from the Robolectric
 * location manager and writes it to the signed-in user's userLocations document in Firestore. Each
 * test first grants fine, coarse and background location, turns the GPS provider on, and creates a
 * user whose uid keys that document. One test seeds the fix before the worker runs. The other
 * starts the worker on its own thread, waits until the worker registers a GPS location request,
 * and only then simulates the fix, pumping the main looper until the thread ends.
 */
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
    private val locationManager = app.getSystemService(LocationManager::class.java)!!

    /** A signed-up user who allows location all the time, on a device with GPS on; returns the uid. */
    private fun signedInUserWithGps(email: String): String {
        // Background location is granted along with fine and coarse because the helper promises a
        // user who allows location all the time.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return runBlocking {
            // createUserWithEmailAndPassword also signs the new user in, so FirebaseAuth's current
            // user is this uid when the worker runs.
            FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret12").await().user!!.uid
        }
    }

    private fun gpsFix(lat: Double, lng: Double, accuracy: Float) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        this.accuracy = accuracy
        // The fix is stamped with the current wall-clock time instead of being left at zero.
        time = System.currentTimeMillis()
    }

    private fun sentLocation(uid: String) = runBlocking {
        // The data!! fails the test with a NullPointerException when no document was written for
        // the uid.
        FirebaseFirestore.getInstance().collection("userLocations").document(uid).get().await().data!!
    }

    @Test
    fun workerBuiltByTheAppsFactorySendsTheDevicesFix() {
        val uid = signedInUserWithGps("walker@example.com")
        // The fix is simulated before the worker starts, so the location manager already holds it
        // as the last known GPS location.
        shadowOf(locationManager).simulateLocation(gpsFix(48.2082, 16.3738, accuracy = 15f))

        // doWork is a suspend function, so runBlocking runs it to completion on the test thread.
        val result = runBlocking { AppWorkers.build(app, LocationWorker::class.java).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        val sent = sentLocation(uid)
        // A tolerance of 1e-9 compares the stored Double with the exact input coordinate.
        assertEquals(48.2082, sent["latitude"] as Double, 1e-9)
        assertEquals(16.3738, sent["longitude"] as Double, 1e-9)
        assertEquals(true, sent["enableProximityDetection"])
    }

    @Test
    fun workerWithoutACachedFixWaitsForAFreshOne() {
        val uid = signedInUserWithGps("rover@example.com")

        // WorkManager runs the worker off the main thread, as here.
        var result: Result<ListenableWorker.Result>? = null
        // runCatching keeps any exception from doWork, so it is rethrown by getOrThrow on the test
        // thread instead of ending only the worker thread.
        val worker = thread { result = runCatching { runBlocking { AppWorkers.build(app, LocationWorker::class.java).doWork() } } }
        // Polls every 10 ms until the worker has asked for GPS updates; the isAlive check ends the
        // loop if the worker finishes without asking.
        while (worker.isAlive && shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty()) {
            Thread.sleep(10)
        }
        // The fix is sent only after the request exists, so it reaches the worker's listener as a
        // fresh update rather than as a cached location.
        shadowOf(locationManager).simulateLocation(gpsFix(47.0707, 15.4395, accuracy = 12f))
        // Idling the main looper in 10 ms steps runs the callbacks posted to the main thread,
        // which the location update needs while the worker thread waits.
        while (worker.isAlive) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

        assertEquals(ListenableWorker.Result.success(), result!!.getOrThrow())
        val sent = sentLocation(uid)
        assertEquals(47.0707, sent["latitude"] as Double, 1e-9)
    }
}
