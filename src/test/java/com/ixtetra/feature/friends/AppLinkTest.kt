package com.ixtetra.feature.friends

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ixtetra.app.AppHost
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J18: the invite App Link (links.example) is parsed and kept as the pending link, then replayed
 * into the connect dialog (the step onboarding's end runs).
 */
@RunWith(RobolectricTestRunner::class)
class AppLinkTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun theKeptInviteLinkIsReplayedIntoTheConnectDialog() {
        signUp("ada@example.com", "Ada Inviter")
        // The App Link form of the same invite.
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")
        val appLink = "https://links.example/invite?nonce=$nonce"
        signUp("bob@example.com", "Bob Invitee")

        launchMain().use { scenario ->
            compose.awaitRoute("home")
            var handled: Boolean? = null
            var kept: String? = null
            scenario.onActivity { main ->
                main.lifecycleScope.launch {
                    handled = main.deepLinkHandler.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(appLink)))
                    kept = main.navigationStateMachine.getPendingDeepLink()
                }
            }
            compose.awaitUntil { kept != null }
            assertEquals(true, handled)
            assertEquals(appLink, kept)

            scenario.onActivity { main ->
                main.lifecycleScope.launch { main.deepLinkHandler.navigateToDeepLink(AppHost.navController()!!, kept!!) }
            }
            compose.awaitText("Connect with Ada Inviter?")
        }
    }
}
