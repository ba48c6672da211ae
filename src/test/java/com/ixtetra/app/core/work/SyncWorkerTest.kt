/*
 * Runs the app end to end. A sign-up happens on the login screen, WorkManager runs the sync work
 * once a simulated network meets its constraint, the users/{uid} profile appears in Firestore, and
 * the local sync queue drains. Then the privacy-mode switch in Settings is toggled and
 * proximityDetectionEnabled is checked after each click. profile reads the document synchronously
 * through Task.result and returns an empty map when there is no data, which makes it a poll
 * target. The order is required: the WorkManager instance is installed before the app launches, so
 * the work the app enqueues lands in it.
 */
package com.ixtetra.app.core.work

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.AppTestSupport.signUpOnLoginScreen
import com.ixtetra.app.IxtetraApplication
import com.ixtetra.core.di.DatabaseCoreModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A sign-up on the login screen is stored offline-first, WorkManager runs the SyncWorker the app
 * enqueues, users/{uid} is written, and privacy mode then switches for a user whose location was
 * never uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class SyncWorkerTest {

    /**
     * The rule starts with no content and attaches to the activities that AppTestSupport launches.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private fun profile(uid: String) =
        FirebaseFirestore.getInstance().collection("users").document(uid).get().result.data.orEmpty()

    @Test
    fun aSignUpIsWrittenToUsersBySyncWorkerAndPrivacyModeThenSwitchesBothWays() {
        // As on a device: WorkManager runs work in the app's main process, one instance per process
        // (the sandbox's outlives the apps of earlier tests).
        app.applicationInfo.processName = app.packageName
        // setDelegate installs a WorkManagerImpl built from the app's own configuration in place
        // of the instance left by earlier tests.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as IxtetraApplication).workManagerConfiguration))
        AppTestSupport.freshInstall()
        // use closes the launched scenario once sign-up finishes, and the sync work has been
        // enqueued by then.
        AppTestSupport.launchMain().use { compose.signUpOnLoginScreen("zoe@example.com") }
        val uid = FirebaseAuth.getInstance().currentUser!!.uid

        // The network comes up (Robolectric reports none by itself): the sync's constraint is met.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // These capabilities describe a validated Wi-Fi network with internet access.
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        compose.awaitUntil(20_000) {
            // Every poll re-notifies each registered network callback, so a callback registered
            // after an earlier poll still sees the network. The loop ends when the profile exists
            // or after 20 000 ms.
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities) }
            profile(uid).isNotEmpty()
        }
        // lastUpdated is dropped before comparing because its value changes per run. The expected
        // photoUrl is an empty string for an email sign-up.
        assertEquals(mapOf("displayName" to "zoe", "email" to "zoe@example.com", "photoUrl" to ""), profile(uid) - "lastUpdated")
        // The database is built the way the app builds it, so its sync queue is the one the worker
        // drains.
        val db = DatabaseCoreModule.provideDatabase(app)
        try {
            // Zero pending operations means the queued sign-up was removed after the write. The
            // finally block closes the database even when the wait fails.
            compose.awaitUntil { runBlocking { db.syncQueueDao().getPendingOperationCount() } == 0 }
        } finally {
            db.close()
        }

        AppTestSupport.setOnboardingCompleted(true)
        AppTestSupport.launchMain().use {
            compose.awaitRoute("home")
            compose.onNodeWithContentDescription("Settings tab").performClick()
            compose.awaitUntil { compose.onAllNodesWithText("Privacy mode").fetchSemanticsNodes().isNotEmpty() }
            // The switch is found as the toggleable node under the element described as "Privacy
            // mode", not by its label text.
            val privacySwitch = compose.onNode(isToggleable() and hasAnyAncestor(hasContentDescription("Privacy mode")))
            // Each click must show up in Firestore: the first stores false and the second stores
            // true, so the switch works both ways for a user whose location was never uploaded.
            for (detection in listOf(false, true)) {
                privacySwitch.performClick()
                compose.awaitUntil { profile(uid)["proximityDetectionEnabled"] == detection }
            }
        }
    }
}
