/*
 * Drives the real login screen inside the launched main activity, with every test starting from a
 * fresh install. Email sign-up leads to onboarding, and email sign-in with onboarding done leads
 * home. A wrong password keeps the user on login with the mapped message, and blank or
 * whitespace-only fields keep submit off. The Google chooser's result either signs in or leaves
 * the form usable, and sign-out from settings returns to login and stays there. Google sign-in is
 * simulated by taking the chooser intent the activity started and feeding a result back to it.
 */
package com.ixtetra.feature.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.firebase.auth.FirebaseAuth
import com.ixtetra.app.AppHost
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.AppTestSupport.runFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class LoginFlowTest {

    /**
     * The rule has no content of its own; the activity scenarios supply the UI.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() = AppTestSupport.freshInstall()

    @Test
    fun signUpThroughLoginScreenReachesOnboarding() {
        AppTestSupport.launchMain().use {
            compose.awaitRoute("login")
            // This link switches the form to sign-up, so submit creates the account.
            compose.onNodeWithText("Don't have an account? Sign Up").performClick()
            compose.submit("new@example.com", "secret12")
            // A new account has not done onboarding, so sign-up leads to onboarding and not to
            // home.
            compose.awaitRoute("onboarding")
        }
        assertEquals("new@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test
    fun signInThroughLoginScreenReachesMainWhenOnboardingIsDone() {
        // The account is created and then signed out, so the sign-in goes through the form;
        // onboarding is marked done, so success leads home.
        AppTestSupport.signedInUser("grace@example.com", "secret12")
        FirebaseAuth.getInstance().signOut()
        AppTestSupport.setOnboardingCompleted(true)

        AppTestSupport.launchMain().use {
            compose.awaitRoute("login")
            compose.submit("grace@example.com", "secret12")
            compose.awaitRoute("home")
        }
        assertEquals("grace@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test
    fun wrongPasswordShowsMappedMessage() {
        AppTestSupport.signedInUser("bob@example.com", "rightpass")
        FirebaseAuth.getInstance().signOut()

        AppTestSupport.launchMain().use {
            compose.awaitRoute("login")
            compose.submit("bob@example.com", "wrongpass")
            // The test waits for the error card rather than a fixed delay, because sign-in
            // completes asynchronously.
            compose.awaitUntil { compose.onAllNodesWithTagExist("login_error_card") }
            compose.onNodeWithText(AuthError.InvalidCredentials.userMessage).assertExists()
            assertEquals("login", AppHost.route())
            // Submit is enabled again after the failure, so the user can retry.
            compose.onNodeWithTag("login_submit_button").assertIsEnabled()
        }
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun blankFieldKeepsButtonOff() {
        AppTestSupport.launchMain().use {
            compose.awaitRoute("login")
            compose.onNodeWithTag("login_submit_button").assertIsNotEnabled()
            compose.onNodeWithTag("login_email_field").performTextInput("carol@example.com")
            compose.onNodeWithTag("login_submit_button").assertIsNotEnabled()
            // A password made only of spaces counts as blank.
            compose.onNodeWithTag("login_password_field").performTextInput("   ")
            compose.onNodeWithTag("login_submit_button").assertIsNotEnabled()
            // performTextReplacement replaces the spaces instead of appending to them.
            compose.onNodeWithTag("login_password_field").performTextReplacement("secret12")
            compose.onNodeWithTag("login_submit_button").assertIsEnabled()
        }
    }

    @Test
    fun googleSignInWithChoosersResultSignsIn() {
        AppTestSupport.launchMain().use { scenario ->
            compose.awaitRoute("login")
            // performScrollTo brings the Google button into view before the click.
            compose.onNodeWithTag("login_google_button").performScrollTo().performClick()
            // waitForIdle lets the click start the chooser before its result is handed back.
            compose.waitForIdle()
            scenario.onActivity { it.handBackChooserResult(Activity.RESULT_OK, "erin@gmail.com") }
            compose.awaitRoute("onboarding")
        }
        assertEquals("erin@gmail.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test
    fun cancelledGoogleChooserLeavesFormUsable() {
        AppTestSupport.launchMain().use { scenario ->
            compose.awaitRoute("login")
            compose.onNodeWithTag("login_google_button").performScrollTo().performClick()
            compose.waitForIdle()
            // A cancelled chooser returns no data intent.
            scenario.onActivity { it.handBackChooserResult(Activity.RESULT_CANCELED, null) }
            // Even a cancel shows the error card, while both the Google button and the email field
            // stay enabled.
            compose.awaitUntil { compose.onAllNodesWithTagExist("login_error_card") }
            compose.onNodeWithTag("login_google_button").assertIsEnabled()
            compose.onNodeWithTag("login_email_field").assertIsEnabled()
            assertEquals("login", AppHost.route())
        }
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun signOutReturnsToLogin() {
        AppTestSupport.signedInUser("dave@example.com", "secret12")
        FirebaseAuth.getInstance().signOut()
        AppTestSupport.setOnboardingCompleted(true)

        AppTestSupport.launchMain().use {
            compose.awaitRoute("login")
            compose.submit("dave@example.com", "secret12")
            compose.awaitRoute("home")

            compose.onNodeWithContentDescription(app.getString(com.ixtetra.app.R.string.a11y_bottom_nav_settings))
                .performClick()
            compose.awaitRoute("settings")
            compose.onNodeWithText(app.getString(com.ixtetra.feature.settings.R.string.settings_logout))
                .performScrollTo().performClick()
            compose.awaitRoute("login")
            assertNull(FirebaseAuth.getInstance().currentUser)

            // The login screen stays: the earlier sign-in's success does not lead away again.
            compose.runFor(3_000)
            assertEquals("login", AppHost.route())
            compose.onNodeWithTag("login_submit_button").assertIsDisplayed()
        }
        // A relaunch after sign-out also opens on login, so the signed-out state holds across
        // launches.
        AppTestSupport.launchMain().use { compose.awaitRoute("login") }
    }

    /** Hands the Google account chooser's result back to the activity that started it. */
    private fun Activity.handBackChooserResult(resultCode: Int, email: String?) {
        // nextStartedActivityForResult takes the chooser launch the activity recorded, so each
        // call handles one launch.
        val chooser = shadowOf(this).nextStartedActivityForResult
        // With a null email no data intent is built, as for a cancelled chooser.
        val data = email?.let {
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, it).putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google")
        }
        // receiveResult delivers the result to the activity as if the chooser had returned it.
        shadowOf(this).receiveResult(chooser.intent, resultCode, data)
    }

    private fun ComposeTestRule.submit(email: String, password: String) {
        // Fields are found by test tag, and the button is scrolled into view before the click.
        onNodeWithTag("login_email_field").performTextInput(email)
        onNodeWithTag("login_password_field").performTextInput(password)
        onNodeWithTag("login_submit_button").performScrollTo().performClick()
    }

    /**
     * Returns whether any node has the tag without throwing, which suits it to awaitUntil
     * conditions where assertExists would fail at once.
     */
    private fun ComposeTestRule.onAllNodesWithTagExist(tag: String): Boolean =
        onAllNodes(androidx.compose.ui.test.hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()
}
