package com.ixtetra.feature.friends

import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.firestore.FirebaseFirestore
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.feature.friends.FriendsTestSupport.createInviteLink
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import com.ixtetra.feature.friends.FriendsTestSupport.viewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J20: the pending requests the server lists for the user, accepted from the requests ViewModel. */
@RunWith(RobolectricTestRunner::class)
class PendingRequestsTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun acceptingAPendingRequestMakesFriendsAndEmptiesTheList() {
        val ada = signUp("ada@example.com", "Ada Inviter")
        val nonce = Uri.parse(compose.createInviteLink("ada@example.com")).getQueryParameter("nonce")!!
        val bob = signUp("bob@example.com", "Bob Invitee")
        // The request as the server keeps it once Ada's invite was sent to Bob.
        FirebaseFirestore.getInstance().collection("friendRequests").document("req-1").set(
            mapOf("fromUserId" to ada, "toUserId" to bob, "nonce" to nonce, "status" to "pending", "createdAt" to 1_000L),
        )

        launchMain().use { scenario ->
            val requests = scenario.viewModel<RequestsViewModel>()
            compose.awaitUntil { requests.uiState.value.requests.isNotEmpty() }
            val request = requests.uiState.value.requests.single()
            assertEquals(ada, request.requesterId)
            assertEquals("ada", request.requesterDisplayName)

            requests.acceptRequest(request.nonce!!)
            compose.awaitUntil { requests.uiState.value.requests.isEmpty() && !requests.uiState.value.isLoading }

            val friends = scenario.viewModel<FriendsViewModel>()
            compose.awaitUntil { friends.uiState.value.friends.map { it.id } == listOf(ada) }
        }
    }
}
