/*
 * In every test Ada signs up and creates an invite link, then Bob signs up and opens the full link
 * as a browser hands it over. Accepting is checked from both sides: Ada signs back in and must see
 * bob. A third user opening the same link after Bob accepted must get the invalid-invite screen.
 * Declining must leave Bob's Friends tab empty. Button labels come from the friends module's
 * string resources, while the messages shown are matched as English substrings.
 */
package com.ixtetra.feature.friends

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.feature.friends.FriendsTestSupport.app
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.openFriendsTab
import com.ixtetra.feature.friends.FriendsTestSupport.signIn
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invite deep link, opened by another user, validated, then accepted or declined. */
@RunWith(RobolectricTestRunner::class)
class InviteLinkTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun inviteAcceptedByAnotherUserMakesBothFriendsAndTheFriendsTabShowsIt() {
        signUp("ada@example.com")
        // createInviteLink signs in as Ada and copies the link through the Invites tab; the next
        // signUp switches users.
        val link = compose.createInviteLink("ada@example.com")
        signUp("bob@example.com")

        launchLink(link).use {
            compose.awaitText("ada wants to be your friend")
            compose.onNodeWithText(app.getString(com.ixtetra.feature.friends.R.string.friends_invite_accept)).performClick()
            // openFriendsTab first awaits the home route, so accepting has to land on Home.
            compose.openFriendsTab()
            compose.awaitText("ada")
        }

        // Ada's side is checked too: the friendship must show on both accounts.
        signIn("ada@example.com")
        launchMain().use {
            compose.openFriendsTab()
            compose.awaitText("bob")
        }
    }

    @Test
    fun aUsedInviteIsRefused() {
        signUp("ada@example.com")
        val link = compose.createInviteLink("ada@example.com")
        signUp("bob@example.com")
        launchLink(link).use {
            compose.awaitText("wants to be your friend")
            compose.onNodeWithText(app.getString(com.ixtetra.feature.friends.R.string.friends_invite_accept)).performClick()
            // Waiting for Home makes sure the acceptance finished before the link is reused.
            compose.awaitRoute("home")
        }

        // Cy has no tie to Ada, so the refusal can only come from the nonce already being used.
        signUp("cy@example.com")
        launchLink(link).use {
            // Both the title and the reason have to appear; awaitText matches substrings.
            compose.awaitText(app.getString(com.ixtetra.feature.friends.R.string.friends_invite_invalid_title))
            compose.awaitText("This invite code has already been used")
        }
    }

    @Test
    fun declineLandsOnMainWithoutMakingFriends() {
        signUp("ada@example.com")
        val link = compose.createInviteLink("ada@example.com")
        signUp("bob@example.com")

        launchLink(link).use {
            compose.awaitText("wants to be your friend")
            compose.onNodeWithText(app.getString(com.ixtetra.feature.friends.R.string.friends_invite_decline)).performClick()
            compose.openFriendsTab()
            // Declining must return to Home, since openFriendsTab awaits that route before
            // clicking.
            compose.awaitText("No Friends Yet")
        }
    }
}
