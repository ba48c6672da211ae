package com.ixtetra.feature.friends

import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.R
import com.ixtetra.feature.friends.FriendsTestSupport.app
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J15: the Friends tab lists the user's friends and its search field filters them. */
@RunWith(RobolectricTestRunner::class)
class FriendsTabSearchTest {

    @get:Rule val compose = createEmptyComposeRule()

    /** The signed-in user opens [nonce]'s connect link and connects. */
    private fun connect(nonce: String) = launchLink("https://link.example/connect?nonce=$nonce").use {
        compose.awaitText("Connect with")
        compose.onNodeWithText("Connect").performClick()
        compose.awaitText("You're now connected with")
    }

    private fun nonceOf(link: String) = Uri.parse(link).getQueryParameter("nonce")!!

    @Test
    fun searchNarrowsTheListToMatchingFriends() {
        signUp("ada@example.com")
        signUp("cy@example.com")
        val adaNonce = nonceOf(compose.createInviteLink("ada@example.com"))
        val cyNonce = nonceOf(compose.createInviteLink("cy@example.com"))
        signUp("bob@example.com")
        connect(adaNonce)
        connect(cyNonce)

        launchMain().use {
            compose.awaitRoute("home")
            compose.onNodeWithContentDescription(app.getString(R.string.a11y_bottom_nav_friends)).performClick()
            compose.awaitText("ada")
            compose.awaitText("cy")

            compose.onNode(hasSetTextAction()).performTextInput("cy@")
            compose.awaitUntil {
                compose.onAllNodes(hasContentDescription("ada", substring = true), useUnmergedTree = true)
                    .fetchSemanticsNodes().isEmpty()
            }
            compose.awaitText("cy")
        }
    }
}
