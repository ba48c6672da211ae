package com.ixtetra.feature.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Context get() = ApplicationProvider.getApplicationContext()

    private fun waitForText(text: String) =
        compose.waitUntil(TIMEOUT_MS) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForToast(text: String) =
        compose.waitUntil(TIMEOUT_MS) { ShadowToast.showedToast(text) }

    private fun openSettings() {
        compose.waitUntil(TIMEOUT_MS) {
            compose.onAllNodesWithContentDescription("Settings tab").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Settings tab").performClick()
        waitForText("Privacy mode")
    }

    private fun privacySwitch() =
        compose.onNode(isToggleable() and hasAnyAncestor(hasContentDescription("Privacy mode")))

    @Test
    fun privacyToggleIsSavedAndReadBack() {
        val uid = signInUserWithProfile()
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            privacySwitch().performClick()
            compose.waitUntil(TIMEOUT_MS) {
                FirebaseFirestore.getInstance().collection("users").document(uid).get().result
                    .data?.get("proximityDetectionEnabled") == false
            }
        }
        // A new start reads the stored value back: privacy mode (proximity detection off) stays on.
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            compose.waitUntil(TIMEOUT_MS) {
                runCatching { privacySwitch().assertIsOn() }.isSuccess
            }
        }
    }

    @Test
    fun regenerateGivesNewLink() {
        signInUserWithProfile()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        fun copiedLink(): String {
            waitForText("Copy link")
            compose.onNodeWithText("Copy link").performScrollTo().performClick()
            compose.waitUntil(TIMEOUT_MS) { clipboard.primaryClip != null }
            return clipboard.primaryClip!!.getItemAt(0).text.toString().also { clipboard.clearPrimaryClip() }
        }

        val before = ActivityScenario.launch(MainActivity::class.java).use {
            val link = copiedLink()
            openSettings()
            compose.onNodeWithText("Regenerate invite link").performScrollTo().performClick()
            compose.onNodeWithText("Regenerate").performClick()
            waitForToast("New invite link created")
            // Confirming closes the dialog.
            compose.waitUntil(TIMEOUT_MS) {
                compose.onAllNodesWithText("Regenerate").fetchSemanticsNodes().isEmpty()
            }
            link
        }
        val after = ActivityScenario.launch(MainActivity::class.java).use { copiedLink() }

        assertNotEquals(before, after)
    }

    @Test
    fun checkForUpdatesWithNoNewerVersionSaysUpToDate() {
        signInUserWithProfile()
        ActivityScenario.launch(MainActivity::class.java).use {
            openSettings()
            compose.onNodeWithText("Check for updates").performScrollTo().performClick()
            waitForToast("You have the latest version")
        }
    }

    @Test
    fun supportLinkOpensMail() {
        signInUserWithProfile()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSettings()
            compose.onNodeWithText("Contact support").performScrollTo().performClick()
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

    private companion object {
        const val TIMEOUT_MS = 10_000L
    }
}
