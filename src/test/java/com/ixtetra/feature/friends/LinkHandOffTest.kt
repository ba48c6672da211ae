/*
 * Four tests each start MainActivity a different way for a signed-in Bob. The first uses the plain
 * launcher with onboarding unfinished. The second uses a launcher intent with pending-invite
 * extras, the third an invite app link carrying only a nonce, and the fourth a new ACTION_VIEW
 * intent given to an already running activity. The first test reads the activity's auth state flow
 * directly. The others wait for a route, or for the text of the screen the link should open.
 */
package com.ixtetra.feature.friends

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.platform.app.InstrumentationRegistry
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.core.navigation.AuthState
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How links and a pending invite reach a signed-in user's screens, at the start and later. */
@RunWith(RobolectricTestRunner::class)
class LinkHandOffTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun theStartSettlesTheSessionCheckBeforeAnyScreenAsks() {
        signUp("bob@example.com")
        AppTestSupport.freshInstall()
        AppTestSupport.setOnboardingCompleted(false)
        AppTestSupport.launchMain().use { scenario ->
            compose.awaitRoute("onboarding")
            var state: AuthState? = null
            // onActivity runs on the main thread and stores the latest state, which the condition
            // then checks; passing needs AuthState.Valid while onboarding is still shown.
            compose.awaitUntil { scenario.onActivity { state = it.authStateProvider.authState.value }; state == AuthState.Valid }
        }
    }

    @Test
    fun aPendingInviteOnTheLaunchIntentLeadsToTheFriendsTab() {
        val ada = signUp("ada@example.com")
        signUp("bob@example.com")
        AppTestSupport.freshInstall()
        AppTestSupport.setOnboardingCompleted(true)
        // The extras name Ada as inviter with an arbitrary nonce; the test checks only that the
        // start routes to friends.
        val intent = requireNotNull(AppTestSupport.app.packageManager.getLaunchIntentForPackage(AppTestSupport.app.packageName))
            .putExtra("pending_friend_request_inviter_id", ada)
            .putExtra("pending_friend_request_nonce", "nonce-1")
        AppTestSupport.launch(intent).use {
            compose.awaitRoute("friends")
        }
    }

    @Test
    fun anAppLinkOpensTheConnectDialogForAnOnboardedUser() {
        signUp("ada@example.com")
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")
        signUp("bob@example.com")
        // A different host and path from the connect link, still with only Ada's nonce, must open
        // the same connect prompt naming ada.
        launchLink("https://links.example/invite?nonce=$nonce").use {
            compose.awaitText("Connect with ada?")
        }
    }

    @Test
    fun aRunningAppHandsANewInviteLinkToItsScreens() {
        signUp("ada@example.com")
        val link = compose.createInviteLink("ada@example.com")
        signUp("bob@example.com")
        launchMain().use { scenario ->
            compose.awaitRoute("home")
            scenario.onActivity { main ->
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            compose.awaitText("wants to be your friend")
        }
    }
}
