/*
 * Ada signs up and, from Home, creates and copies an invite link on the Invites tab. The test
 * reads the link back from the clipboard and checks its form and the copied toast. It then taps
 * Share and inspects the next activity Robolectric recorded as started.
 */
package com.ixtetra.feature.friends

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.feature.friends.FriendsTestSupport.app
import com.ixtetra.feature.friends.FriendsTestSupport.copyNewInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Friends screen's Invites tab creates an invite link, copies it and shares it. */
@RunWith(RobolectricTestRunner::class)
class InvitesTabTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun createCopyAndShareAnInviteLink() {
        val ada = signUp("ada@example.com")
        launchMain().use { scenario ->
            val link = compose.copyNewInviteLink()
            // The path must carry the inviter's uid and the query a nonce; the link is the
            // assertion message, so a failure prints it.
            assertTrue(link, link.startsWith("https://invite.example/invite/$ada?nonce="))
            assertEquals(app.getString(R.string.friends_invite_toast_copied), ShadowToast.getTextOfLatestToast())

            compose.onNodeWithText(app.getString(R.string.friends_invite_share_label)).performClick()
            // Lets the click finish starting its activity before the recorded start is read.
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                @Suppress("DEPRECATION")
                assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
            }
        }
    }
}
