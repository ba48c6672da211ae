package com.ixtetra.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.RemoteMessage
import com.ixtetra.app.core.network.IxtetraFirebaseMessagingService
import com.ixtetra.core.data.DataStoreKeyValueStore
import com.ixtetra.core.di.CoreModule
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Shared steps of the screen tests that start the app from MainActivity. */
object AppTestSupport {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * The preferences DataStore lives once per process and so outlives a test's application:
     * the keys the start reads are cleared, as on a fresh install.
     */
    fun freshInstall() {
        AppHost.watch(app)
        val store = DataStoreKeyValueStore(CoreModule.provideDataStore(app))
        runBlocking {
            store.remove("onboarding_completed")
            store.remove("pending_deep_link")
        }
    }

    /** An account registered with Firebase Auth (the stand-in) and signed in, as after a past session. */
    fun signedInUser(email: String, password: String) = runBlocking {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).await()
    }

    fun setOnboardingCompleted(completed: Boolean) = runBlocking {
        DataStoreKeyValueStore(CoreModule.provideDataStore(app)).putBoolean("onboarding_completed", completed)
    }

    /** A new user's sign-up on the login screen: "Sign Up", email, password; the app goes to onboarding. */
    fun ComposeTestRule.signUpOnLoginScreen(email: String) {
        awaitRoute("login")
        onNodeWithText("Don't have an account? Sign Up").performClick()
        onNodeWithTag("login_email_field").performTextInput(email)
        onNodeWithTag("login_password_field").performTextInput("secret12")
        onNodeWithTag("login_submit_button").performScrollTo().performClick()
        awaitRoute("onboarding")
    }

    /** Onboarding's steps: welcome, location (the system dialog denies it), notifications (already allowed). */
    fun ComposeTestRule.passOnboarding(scenario: ActivityScenario<MainActivity>) {
        awaitUntil { onAllNodesWithTag("onboarding_get_started").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithTag("onboarding_get_started").performClick()
        awaitUntil { onAllNodesWithTag("location_enable_button").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithTag("location_enable_button").performClick()
        waitForIdle()
        scenario.answerPermissionRequest(PackageManager.PERMISSION_DENIED)
    }

    fun launchMain(): ActivityScenario<MainActivity> =
        launch(requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)))

    /** Starts MainActivity from [intent], after Android's part of the app's process start. */
    fun launch(intent: Intent): ActivityScenario<MainActivity> {
        AppHost.createProviders(app)
        return ActivityScenario.launch(intent)
    }

    /**
     * Answers the activity's last permission request with [result] as the system does: its
     * permission dialog's result reaches Activity.dispatchRequestPermissionsResult.
     */
    fun ActivityScenario<MainActivity>.answerPermissionRequest(result: Int) {
        onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            val answer = Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })
            ReflectionHelpers.callInstanceMethod<Unit>(
                Activity::class.java, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(Int::class.java, request.requestCode),
                ClassParameter.from(Intent::class.java, answer),
            )
        }
    }

    /**
     * Lets Compose, the main looper (its clock too) and the app's background threads run until
     * [done] holds.
     */
    fun ComposeTestRule.awaitUntil(timeoutMillis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            waitForIdle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out; route=${AppHost.route()}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Lets the app run for [millis] of its clocks. */
    fun ComposeTestRule.runFor(millis: Long) {
        repeat((millis / 50).toInt()) {
            waitForIdle()
            mainClock.advanceTimeBy(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    fun ComposeTestRule.awaitRoute(route: String, timeoutMillis: Long = 10_000) =
        awaitUntil(timeoutMillis) { AppHost.route() == route }

    /** Delivers a data push to the app's messaging service, as Play services does. */
    fun deliverPush(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(IxtetraFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
    }
}
