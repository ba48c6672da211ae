/*
 * Both tests run one flow, bobActsOnAda. Ada and Bob sign up, Bob connects through Ada's nonce,
 * then opens Ada's row on the Friends tab and picks the action passed in. The flow ends by waiting
 * for the empty state, so each test already checks that the list was cleared. The block test also
 * reads Firestore for a record under Bob's blocked subcollection, keyed by Ada's uid.
 */
package com.ixtetra.feature.friends

import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchLink
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tapping a friend opens the actions sheet; Remove and Block take the friend off the list. */
@RunWith(RobolectricTestRunner::class)
class FriendActionsTest {

    @get:Rule val compose = createEmptyComposeRule()

    /** Bob connects through Ada's link, taps her on the Friends tab and picks [action]; returns both uids. */
    private fun bobActsOnAda(action: String): Pair<String, String> {
        val ada = signUp("ada@example.com")
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")
        val bob = signUp("bob@example.com")
        launchLink("https://link.example/connect?nonce=$nonce").use {
            compose.awaitText("Connect with ada?")
            compose.onNodeWithText("Connect").performClick()
            compose.awaitText("You're now connected with ada")
            compose.onNodeWithText("Done").performClick()
            compose.awaitRoute("friends")
            compose.awaitText("ada")
            // The row's content description only has to contain "ada", so a longer description
            // still matches.
            compose.onNode(hasContentDescription("ada", substring = true)).performClick()
            compose.onNodeWithText(action).performClick()
            // Ada is Bob's only friend, so this text appears only once her entry is gone; the wait
            // is also the assertion.
            compose.awaitText("No Friends Yet")
        }
        return ada to bob
    }

    @Test
    fun removeTakesTheFriendOffTheList() {
        // The helper's wait for "No Friends Yet" is the whole check for Remove.
        bobActsOnAda("Remove friend")
    }

    @Test
    fun blockTakesTheFriendOffTheListAndBlocksThem() {
        val (ada, bob) = bobActsOnAda("Block friend")
        // The path is users/{bob}/blocked/{ada}: the record lives under the blocker's own
        // document.
        val blocked = FirebaseFirestore.getInstance().collection("users").document(bob)
            .collection("blocked").document(ada).get().result
        assertTrue(blocked.exists())
    }
}
