/*
 * Checks the in-app update dialog against releases published to Remote Config, for a signed-in
 * user who has finished onboarding. The first test publishes a newer optional release and waits
 * for the dialog. It taps Later, checks that the dismissal is stored by version code, and checks
 * that a second launch shows no dialog. The second test publishes a minimum version code above the
 * installed one and expects the required variant, which has Download and no Later. setUp resets
 * the install and clears the dismissed set, so a dismissal left by another test cannot hide the
 * dialog.
 */
package com.ixtetra.app.core.update

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.AppTestSupport.runFor
import com.ixtetra.app.R
import com.ixtetra.core.di.CoreModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {

    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A set of version codes held as strings; after dismissing release 6, the test expects exactly
     * setOf("6").
     */
    private val dismissedKey = stringSetPreferencesKey("updates_dismissed_versions")
    /**
     * A getter, so every access goes back through CoreModule.provideDataStore(app) instead of
     * keeping one reference in the test instance.
     */
    private val store get() = CoreModule.provideDataStore(app)

    @Before
    fun setUp() {
        AppTestSupport.freshInstall()
        runBlocking { store.edit { it.remove(dismissedKey) } }
        AppTestSupport.signedInUser("update@example.com", "secret12")
        AppTestSupport.setOnboardingCompleted(true)
    }

    @Test
    fun newerVersionShowsTheDialogAndLaterHidesItForThatVersion() {
        // The installed build is version code 5.
        publish(latest = 6)
        val title = app.getString(R.string.update_dialog_title_optional)

        AppTestSupport.launchMain().use {
            compose.awaitUntil { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
            // The label is formatted from the published version name 1.4.0, not from the version
            // code.
            compose.onNodeWithText(app.getString(R.string.update_dialog_version_label, "1.4.0")).assertIsDisplayed()
            compose.onNodeWithText(app.getString(R.string.update_dialog_later)).performClick()
            compose.awaitUntil { compose.onAllNodesWithText(title).fetchSemanticsNodes().isEmpty() }
            // The dismissal is saved asynchronously, so the stored set is polled until it holds
            // the one dismissed code.
            compose.awaitUntil { runBlocking { store.data.first()[dismissedKey] } == setOf("6") }
        }

        AppTestSupport.launchMain().use {
            compose.awaitRoute("home")
            // Lets two seconds pass, so a dialog that shows up late would still appear before the
            // count of zero is asserted.
            compose.runFor(2_000)
            compose.onAllNodesWithText(title).assertCountEquals(0)
        }
    }

    @Test
    fun versionBelowTheMinimumShowsARequiredUpdateWithoutLater() {
        // Latest 7 with a minimum of 6: the installed build is below the minimum, which selects
        // the required dialog over the optional one.
        publish(latest = 7, "android_minimum_version_code" to 6)

        AppTestSupport.launchMain().use {
            val title = app.getString(R.string.update_dialog_title_required)
            compose.awaitUntil { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(app.getString(R.string.update_dialog_download)).assertIsDisplayed()
            compose.onAllNodesWithText(app.getString(R.string.update_dialog_later)).assertCountEquals(0)
        }
    }

    /** What the Remote Config console would publish for a release of [latest]; the rest are the app's defaults. */
    private fun publish(latest: Int, vararg more: Pair<String, Any>) {
        // The vararg pairs are added with +, so a pair whose key is already in the map replaces
        // that value and a new key is appended.
        FirebaseRemoteConfig.getInstance().publishTemplate(
            mapOf(
                "android_latest_version_code" to latest,
                "android_latest_version_name" to "1.4.0",
                "android_apk_download_url" to "https://downloads.example/ixtetra-1.4.0.apk",
                "android_apk_sha256" to "ab".repeat(32),
            ) + more
        )
    }
}
