package com.ixtetra.feature.friends

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.coreui.components.FriendConfirmationViewModel
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import com.ixtetra.feature.friends.FriendsTestSupport.viewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J19: the friend confirmation ViewModel shows the inviter's profile and adds the friend. */
@RunWith(RobolectricTestRunner::class)
class FriendConfirmationTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun loadsTheInviterAndAddsTheFriend() {
        val ada = signUp("ada@example.com", "Ada Inviter")
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")!!
        signUp("bob@example.com", "Bob Invitee")

        launchMain().use { scenario ->
            val confirmation = scenario.viewModel<FriendConfirmationViewModel>()
            confirmation.loadInviterProfile(ada)
            compose.awaitUntil { confirmation.inviterProfile.value != null }
            assertEquals("ada", confirmation.inviterProfile.value!!.displayName)

            confirmation.acceptFriendRequest(ada, nonce)
            compose.awaitUntil { confirmation.uiState.value.isSuccess }
            assertEquals("ada", confirmation.uiState.value.friendDisplayName)

            val friends = scenario.viewModel<FriendsViewModel>()
            compose.awaitUntil { friends.uiState.value.friends.map { it.id } == listOf(ada) }
        }
    }

    @Test
    fun aFailedAcceptShowsTheServersReason() {
        val ada = signUp("ada@example.com", "Ada Inviter")
        signUp("bob@example.com", "Bob Invitee")

        launchMain().use { scenario ->
            val confirmation = scenario.viewModel<FriendConfirmationViewModel>()
            confirmation.acceptFriendRequest(ada, "no-such-nonce")
            compose.awaitUntil { confirmation.uiState.value.errorMessage != null }
            assertEquals("Invite not found.", confirmation.uiState.value.errorMessage)
            assertEquals(false, confirmation.uiState.value.isLoading)
        }
    }
}
