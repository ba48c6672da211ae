package com.ixtetra.feature.home

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.NotificationType
import com.ixtetra.feature.home.HomeTestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J12: a notification stored in Room shows in the bell's sheet, and Mark all read clears the badge. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class HomeNotificationsTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun storedNotificationShowsInSheetAndMarkAllReadClearsBadge() {
        val uid = HomeTestSupport.signedInUser("bell-user@example.com")
        HomeTestSupport.withDatabase { db ->
            db.notificationDao().insert(
                Notification(
                    userId = uid,
                    type = NotificationType.BUMP,
                    title = "Ana is nearby",
                    message = "You and Ana are within 100 m.",
                    timestamp = System.currentTimeMillis(),
                ),
            )
        }
        HomeTestSupport.launchMain()

        composeRule.waitFor(hasContentDescription("Notifications, 1 unread"))
        composeRule.onNodeWithContentDescription("Notifications, 1 unread").performClick()

        composeRule.waitFor(hasText("Ana is nearby"))
        composeRule.onNodeWithText("Mark all read").performClick()

        composeRule.waitFor(hasContentDescription("Notifications"))
        composeRule.onNodeWithContentDescription("Notifications, 1 unread").assertDoesNotExist()
        assertEquals(0, HomeTestSupport.withDatabase { it.notificationDao().getUnreadCount(uid) })
    }
}
