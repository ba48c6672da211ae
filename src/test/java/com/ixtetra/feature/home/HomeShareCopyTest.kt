/*
 * Checks the two invite actions on Home for a freshly signed-in user. The invite link cached in
 * DataStore is the expected value. Share must start the system chooser with a plain-text send
 * intent carrying that link. Copy link must put the same link on the clipboard and show a toast.
 */
package com.ixtetra.feature.home

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Share opens the system chooser with the invite link; Copy puts the link on the clipboard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class HomeShareCopyTest {
    /**
     * An empty rule, since MainActivity is started by HomeTestSupport.launchMain.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun shareFiresChooserAndCopyFillsClipboard() {
        HomeTestSupport.signedInUser("share-user@example.com")
        val scenario = HomeTestSupport.launchMain()
        // Waiting for the Copy link button gives Home time to create and cache the invite link
        // before it is read back.
        composeRule.waitFor(hasText("Copy link"))
        // Read from the "invite_token" key; both actions must carry exactly this text.
        val link = HomeTestSupport.cachedInviteLink()

        // The buttons may sit below the 800dp fold, so each is scrolled into view before the
        // click.
        composeRule.onNodeWithText("Share").performScrollTo().performClick()
        composeRule.waitForIdle()
        // The chooser wraps the real send intent in EXTRA_INTENT, so both layers are checked.
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, started.action)
            // The untyped getter is used, hence the deprecation suppression.
            @Suppress("DEPRECATION")
            val send = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))
        }

        composeRule.onNodeWithText("Copy link").performScrollTo().performClick()
        composeRule.waitForIdle()
        // The clipboard is read from the application context, the same one the app copied into.
        val clipboard = HomeTestSupport.app.getSystemService(ClipboardManager::class.java)!!
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Invite link copied", ShadowToast.getTextOfLatestToast())
    }
}
