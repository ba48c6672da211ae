/*
 * adaInvitesBob signs up both users with Ada's real nonce and writes a pending friendRequests
 * document straight into Firestore, so the request exists without Bob opening any link. The first
 * test accepts the request on the Requests tab. The second delivers a friend_request push,
 * launches the content intent of the one notification posted, and expects the friends route. Both
 * end on the empty requests state, then show Ada on the screen's own Friends tab through
 * awaitFriendAda.
 */
package com.ixtetra.feature.friends

import android.app.NotificationManager
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.deliverPush
import com.ixtetra.feature.friends.FriendsTestSupport.app
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.openFriendsTab
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The request Ada's invite made for Bob, on the Friends screen's Requests tab. */
@RunWith(RobolectricTestRunner::class)
class PendingRequestsTest {

    @get:Rule val compose = createEmptyComposeRule()

    /** Ada invites Bob: the server keeps the pending request; returns Ada's uid and the nonce. */
    private fun adaInvitesBob(): Pair<String, String> {
        val ada = signUp("ada@example.com")
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")!!
        val bob = signUp("bob@example.com")
        // A fixed document id and a fixed createdAt of 1000 keep the seeded request the same on
        // every run; it is sent from Ada to Bob with Ada's real nonce.
        FirebaseFirestore.getInstance().collection("friendRequests").document("req-1").set(
            mapOf("fromUserId" to ada, "toUserId" to bob, "nonce" to nonce, "status" to "pending", "createdAt" to 1_000L),
        )
        return ada to nonce
    }

    private fun requestsTab() = compose.onNodeWithText(app.getString(R.string.friends_tab_requests)).performClick()

    /** The Friends tab of the screen's own tab row (the bottom bar's Friends item has the same text) lists Ada. */
    private fun awaitFriendAda() {
        // Excluding the node described as "Friends tab" leaves one match, as onNode requires.
        compose.onNode(hasText(app.getString(R.string.friends_tab_title)) and !hasContentDescription("Friends tab")).performClick()
        compose.awaitText("ada")
    }

    @Test
    fun acceptOnTheRequestsTabMakesFriends() {
        adaInvitesBob()
        launchMain().use {
            compose.openFriendsTab()
            requestsTab()
            compose.awaitText("ada")
            // Accepting clears the only request, so the empty title has to follow.
            compose.onNodeWithText(app.getString(R.string.friends_requests_accept)).performClick()
            compose.awaitText(app.getString(R.string.friends_requests_empty_title))
            awaitFriendAda()
        }
    }

    @Test
    fun aTappedFriendRequestPushIsAcceptedOnTheRequestsTab() {
        val (ada, nonce) = adaInvitesBob()
        // Local state is reset before the push, so the next screens come only from the
        // notification.
        AppTestSupport.freshInstall()
        AppTestSupport.setOnboardingCompleted(true)
        deliverPush("type" to "friend_request", "inviterId" to ada, "nonce" to nonce, "title" to "ada wants to be your friend")
        // single() fails unless the push posted exactly one notification.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        // savedIntent is the intent inside the notification's PendingIntent; launching it stands
        // in for a tap.
        AppTestSupport.launch(shadowOf(posted.contentIntent).savedIntent).use {
            compose.awaitRoute("friends")
            requestsTab()
            // No Accept is pressed here, so an empty Requests tab means opening the notification
            // accepted the request.
            compose.awaitText(app.getString(R.string.friends_requests_empty_title))
            awaitFriendAda()
        }
    }
}
