/*
 * Robolectric tests of the Settings tab: each signs in an account with signInUserWithProfile,
 * starts MainActivity with launchMain and reaches Settings through openSettings. They check that
 * the privacy switch is written to the account's users document and shown again after a relaunch.
 * They also check that regenerating the invite link changes what Home's Copy link button puts on
 * the clipboard, and that the update check and the support link give a toast and a VIEW intent.
 */
package com.ixtetra.feature.settings

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Settings tab, reached from MainActivity with a signed-in account. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls onAllNodes, which gives an empty list instead of failing as a single-node lookup does
     * when nothing matches yet.
     */
    private fun awaitText(text: String) =
        compose.awaitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun openSettings() {
        compose.awaitRoute("home")
        compose.onNodeWithContentDescription("Settings tab").performClick()
        compose.awaitRoute("settings")
        // Privacy mode is waited for as the sign that the screen has loaded.
        awaitText("Privacy mode")
    }

    /**
     * Matches the toggleable node inside the element described as Privacy mode, not that element
     * itself.
     */
    private fun privacySwitch() =
        compose.onNode(isToggleable() and hasAnyAncestor(hasContentDescription("Privacy mode")))

    @Test
    fun privacyToggleIsSavedAndReadBack() {
        val uid = signInUserWithProfile()
        AppTestSupport.launchMain().use {
            openSettings()
            privacySwitch().performClick()
            // The write is awaited before the activity closes so that the relaunch reads the
            // stored value; missing document data or a missing field compares unequal to false and
            // keeps the wait going.
            compose.awaitUntil {
                FirebaseFirestore.getInstance().collection("users").document(uid).get().result
                    .data?.get("proximityDetectionEnabled") == false
            }
        }
        // The next start reads the stored value back: privacy mode (proximity detection off) is on.
        AppTestSupport.launchMain().use {
            openSettings()
            compose.awaitUntil { runCatching { privacySwitch().assertIsOn() }.isSuccess }
        }
    }

    @Test
    fun regenerateGivesHomeANewLink() {
        signInUserWithProfile()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // Clearing the clip after reading makes the next call wait for a new copy; otherwise it
        // would return the old clip at once.
        fun copiedLink(): String {
            compose.awaitRoute("home")
            awaitText("Copy link")
            compose.onNodeWithText("Copy link").performScrollTo().performClick()
            compose.awaitUntil { clipboard.primaryClip != null }
            return clipboard.primaryClip!!.getItemAt(0).text.toString().also { clipboard.clearPrimaryClip() }
        }

        AppTestSupport.launchMain().use {
            val before = copiedLink()
            openSettings()
            compose.onNodeWithText("Regenerate invite link").performScrollTo().performClick()
            // Exact text: this is the dialog's confirm button, not the Regenerate invite link row.
            compose.onNodeWithText("Regenerate").performClick()
            compose.awaitUntil { ShadowToast.showedToast("New invite link created") }
            // Confirming closes the dialog.
            compose.awaitUntil { compose.onAllNodesWithText("Regenerate").fetchSemanticsNodes().isEmpty() }
            // Back on Home, in the same run, Copy gives the new link.
            compose.onNodeWithContentDescription("Home tab").performClick()
            assertNotEquals(before, copiedLink())
        }
    }

    @Test
    fun checkForUpdatesWithNoNewerVersionSaysUpToDate() {
        signInUserWithProfile()
        AppTestSupport.launchMain().use {
            openSettings()
            compose.onNodeWithText("Check for updates").performScrollTo().performClick()
            compose.awaitUntil { ShadowToast.showedToast("You have the latest version") }
        }
    }

    @Test
    fun supportLinkOpensMail() {
        signInUserWithProfile()
        AppTestSupport.launchMain().use { scenario ->
            openSettings()
            compose.onNodeWithText("Contact support").performScrollTo().performClick()
            // Lets the click's startActivity run before the shadow's queue of started activities
            // is read.
            compose.waitForIdle()
            var opened: Intent? = null
            scenario.onActivity { activity ->
                val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
                opened = started.lastOrNull { it.action == Intent.ACTION_VIEW }
            }
            assertNotNull(opened)
            assertEquals("mailto:support@app.example", opened!!.dataString)
        }
    }
}
