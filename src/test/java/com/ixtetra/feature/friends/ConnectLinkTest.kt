/*
 * Ada signs up and creates an invite link, and only its nonce query parameter is carried into a
 * connect link that Bob opens. The test then walks Bob through the connect prompt, the success
 * message and Done. It expects the friends route to list ada. Each prompt is awaited before its
 * button is clicked, so every click finds a composed node.
 */
package com.ixtetra.feature.friends

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchLink
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The connect link looks up the inviter from the nonce; Connect makes friends and opens Friends. */
@RunWith(RobolectricTestRunner::class)
class ConnectLinkTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun connectFromTheLinkMakesFriendsAndOpensTheFriendsTab() {
        signUp("ada@example.com")
        // Only the nonce survives into the connect link, so the app has to find the inviter from
        // the nonce alone.
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")
        // signUp signs out first, so Bob is the signed-in user when the link opens.
        signUp("bob@example.com")

        launchLink("https://link.example/connect?nonce=$nonce").use {
            compose.awaitText("Connect with ada?")
            compose.onNodeWithText("Connect").performClick()
            compose.awaitText("You're now connected with ada")
            compose.onNodeWithText("Done").performClick()
            compose.awaitRoute("friends")
            compose.awaitText("ada")
        }
    }
}
