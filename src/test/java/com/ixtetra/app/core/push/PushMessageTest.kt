package com.ixtetra.app.core.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.messaging.RemoteMessage
import com.ixtetra.app.AppTestSupport
import com.ixtetra.app.AppTestSupport.app
import com.ixtetra.app.AppTestSupport.awaitRoute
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
        AppTestSupport.freshInstall()
        AppTestSupport.signedInUser("push@example.com", "secret12")
        AppTestSupport.setOnboardingCompleted(true)
    }

    @Test
    fun dataMessagePostsNotificationThatOpensItsScreen() {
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

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)!!).allNotifications.single()
        assertEquals("ixtetra_default_channel", posted.channelId)
        assertEquals("Ada accepted your invite", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val tapped = shadowOf(posted.contentIntent).savedIntent
        AppTestSupport.launch(tapped).use {
            compose.awaitRoute("friends")
        }
    }
}
