package com.ixtetra.feature.requests

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.app.AppHost
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.core.di.DatabaseCoreModule
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus
import com.ixtetra.feature.friends.FriendsTestSupport.app
import com.ixtetra.feature.friends.FriendsTestSupport.awaitText
import com.ixtetra.feature.friends.FriendsTestSupport.launchMain
import com.ixtetra.feature.friends.FriendsTestSupport.signUp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J21: the requests route lists incoming and sent requests from Room, with accept and cancel. */
@RunWith(RobolectricTestRunner::class)
class RequestsScreenTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun acceptAnIncomingRequestAndCancelASentOne() {
        val bob = signUp("bob@example.com", "Bob Invitee")
        val db = DatabaseCoreModule.provideDatabase(app as Context)
        runBlocking {
            db.friendRequestDao().insert(FriendRequest(1, "ada-uid", bob, FriendRequestStatus.PENDING, 1_000L))
            db.friendRequestDao().insert(FriendRequest(2, bob, "cy-uid", FriendRequestStatus.PENDING, 2_000L))
        }

        launchMain().use {
            compose.awaitRoute("home")
            compose.runOnUiThread { AppHost.navController()!!.navigate("requests") }
            compose.awaitText("ada-uid")
            compose.onNodeWithContentDescription(app.getString(com.ixtetra.coreui.R.string.requests_accept_description))
                .performClick()
            compose.awaitText(app.getString(R.string.requests_empty_incoming))

            compose.onNodeWithText(app.getString(R.string.requests_tab_sent)).performClick()
            compose.awaitText("cy-uid")
            compose.onNodeWithText(app.getString(R.string.requests_action_cancel)).performClick()
            compose.awaitText(app.getString(R.string.requests_empty_sent))
        }
        runBlocking {
            assertEquals(FriendRequestStatus.ACCEPTED, db.friendRequestDao().getById(1)?.status)
            assertEquals(FriendRequestStatus.CANCELLED, db.friendRequestDao().getById(2)?.status)
        }
        db.close()
    }
}
