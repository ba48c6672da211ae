package com.ixtetra.feature.friends

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.os.bundleOf
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.core.model.Friend
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import com.ixtetra.feature.friends.FriendsTestSupport.viewModel
import com.ixtetra.feature.friends.connection.ConnectionEvent
import com.ixtetra.feature.friends.connection.ConnectionUiState
import com.ixtetra.feature.friends.connection.ConnectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J15: the Friends ViewModel's remove, block and unblock calls, through the Functions stand-in. */
@RunWith(RobolectricTestRunner::class)
class FriendActionsTest {

    @get:Rule val compose = createEmptyComposeRule()

    /** Bob accepts Ada's invite through the app, then returns Ada as Bob's friend. */
    private fun bobBefriendsAda(): Pair<FriendsViewModel, Friend> {
        signUp("ada@example.com", "Ada Inviter")
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")
        signUp("bob@example.com", "Bob Invitee")
        val scenario = launchMain()
        val connection = scenario.viewModel<ConnectionViewModel>(bundleOf("nonce" to nonce))
        compose.awaitUntil { connection.uiState.value is ConnectionUiState.Loaded }
        connection.onEvent(ConnectionEvent.AcceptConnection)
        compose.awaitUntil { connection.uiState.value is ConnectionUiState.Success }

        val friends = scenario.viewModel<FriendsViewModel>()
        compose.awaitUntil { friends.uiState.value.friends.isNotEmpty() }
        return friends to friends.uiState.value.friends.single()
    }

    private fun FriendsViewModel.results(): MutableList<FriendActionResult> {
        val results = mutableListOf<FriendActionResult>()
        actionResult.onEach { results += it }.launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate))
        return results
    }

    @Test
    fun removeTakesTheFriendOffTheList() {
        val (friends, ada) = bobBefriendsAda()
        val results = friends.results()

        friends.removeFriend(ada)

        compose.awaitUntil { results.isNotEmpty() }
        assertEquals(FriendActionResult.Success, results.single())
        compose.awaitUntil { friends.uiState.value.friends.isEmpty() }
    }

    @Test
    fun blockPutsTheFriendOnTheBlockedListAndUnblockTakesItOff() {
        val (friends, ada) = bobBefriendsAda()
        val results = friends.results()
        var blocked = emptyList<Friend>()
        val watcher = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        friends.blockedFriends.onEach { blocked = it }.launchIn(watcher)

        friends.blockFriend(ada)
        compose.awaitUntil { blocked.map { it.id } == listOf(ada.id) }
        assertTrue(blocked.single().isBlocked)

        friends.unblockFriend(ada)
        compose.awaitUntil { blocked.isEmpty() }
        assertEquals(listOf(FriendActionResult.Success, FriendActionResult.Success), results)
        watcher.cancel()
    }

    @Test
    fun aServerRefusalReachesTheActionResult() {
        val (friends, ada) = bobBefriendsAda()
        val results = friends.results()

        friends.removeFriend(ada)
        friends.removeFriend(ada)

        compose.awaitUntil { results.size == 2 }
        assertEquals(FriendActionResult.Success, results[0])
        assertEquals(FriendActionResult.Error("Friend not found."), results[1])
    }
}
