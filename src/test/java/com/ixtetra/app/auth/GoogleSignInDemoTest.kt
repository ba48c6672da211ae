/*
 * Drives the Google sign-in demo screen end to end. It clicks the sign-in button, answers the
 * account chooser that the click starts with a chosen account, and waits for the activity to
 * finish. It then checks that FirebaseAuth holds a user with that email. Finally it runs
 * SyncWorker, built through the app's worker factory, and reads back the profile document's email
 * field.
 */
package com.ixtetra.app.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.core.work.AppWorkers
import com.ixtetra.app.core.work.SyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleSignInDemoTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun credentialManagerSignInSignsInAndCloses() {
        val intent = Intent(AppTestSupport.app, GoogleSignInDemoActivity::class.java)
        ActivityScenario.launch<GoogleSignInDemoActivity>(intent).use { scenario ->
            compose.onNodeWithTag("google_sign_in_button").performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivityForResult
                val chosen = Intent()
                    .putExtra(AccountManager.KEY_ACCOUNT_NAME, "frank@gmail.com")
                    .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google")
                // RESULT_OK with account name and type extras stands for picking that account;
                // sign-in carries on asynchronously after this returns.
                shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, chosen)
            }
            // The activity is read through onActivity, which runs on its thread, on each poll; the
            // loop ends once the activity closes itself after sign-in.
            compose.awaitUntil {
                var finishing = false
                scenario.onActivity { finishing = it.isFinishing }
                finishing
            }
        }
        // Read after the scenario is closed; the non-null assertion fails the test if sign-in left
        // no current user.
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("frank@gmail.com", user.email)
        // The app stored the signed-in user: its SyncWorker writes users/{uid}.
        runBlocking { AppWorkers.build(AppTestSupport.app, SyncWorker::class.java).doWork() }
        val profile = FirebaseFirestore.getInstance().collection("users").document(user.uid).get().result
        assertEquals("frank@gmail.com", profile.data?.get("email"))
    }
}
