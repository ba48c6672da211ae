/*
 * Covers push messages arriving for a signed-in user who has finished onboarding; setUp recreates
 * that state before each test. The first test hands a data message straight to the messaging
 * service and takes the single notification it posts. It checks the notification's channel and
 * title, then launches the intent behind its tap to see the friends route open. The second test
 * opens the app on the friends tab first, then delivers a friend request push and expects its
 * title to show on that screen.
 */
package com.ixtetra.app.core.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.google.firebase.messaging.RemoteMessage
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.app.AppTestSupport.deliverPush
import com.ixtetra.app.core.network.IxtetraFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // The user and the onboarding flag are set after the reset, so each test starts from the
        // same signed-in, onboarded state.
        AppTestSupport.freshInstall()
        AppTestSupport.signedInUser("push@example.com", "secret12")
        AppTestSupport.setOnboardingCompleted(true)
    }

    @Test
    fun dataMessagePostsNotificationThatOpensItsScreen() {
        // Built by Robolectric rather than started by the system, so onMessageReceived can be
        // called directly with a constructed message.
        val service = Robolectric.buildService(IxtetraFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage(
                Bundle().apply {
                    putString("type", "invite_accepted")
                    putString("id", "invite-7")
                    putString("title", "Ada accepted your invite")
                    putString("body", "You are now friends")
                }
            )
        )

        // single() also fails if the message posted no notification or more than one.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("ixtetra_default_channel", posted.channelId)
        assertEquals("Ada accepted your invite", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // savedIntent is the intent held by the notification's PendingIntent, the one a tap would
        // send.
        val tapped = shadowOf(posted.contentIntent).savedIntent
        AppTestSupport.launch(tapped).use {
            compose.awaitRoute("friends")
        }
    }

    @Test
    fun friendRequestPushReachesTheOpenFriendsTab() {
        AppTestSupport.launchMain()
        // Waiting for the tab's content description first keeps the click from firing before the
        // main screen has composed.
        compose.awaitUntil { compose.onAllNodes(hasContentDescription("Friends tab")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Friends tab").performClick()
        compose.awaitRoute("friends")

        // deliverPush takes the message data as key-value pairs; here no notification is read,
        // only the text that appears on the open friends screen.
        deliverPush("type" to "friend_request", "title" to "Ada wants to be your friend", "inviterId" to "ada", "nonce" to "n-1")

        compose.awaitUntil { compose.onAllNodes(hasText("Ada wants to be your friend")).fetchSemanticsNodes().isNotEmpty() }
    }
}
