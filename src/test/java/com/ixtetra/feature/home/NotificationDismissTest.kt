package com.ixtetra.feature.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import com.ixtetra.app.AppTestSupport.awaitUntil
import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12: deleting from the notifications sheet, through the ViewModel MainActivity's Hilt factory builds. */
@RunWith(RobolectricTestRunner::class)
class NotificationDismissTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun dismissingLowersTheBadgeOnlyForUnreadAndDeletesTheRow() {
        val uid = HomeTestSupport.signedInUser("dismiss-user@example.com")
        val ids = HomeTestSupport.withDatabase { db ->
            val dao = db.notificationDao()
            for ((title, isRead) in listOf("Welcome" to false, "Seen" to true, "Ana is nearby" to false)) {
                dao.insert(
                    Notification(userId = uid, type = NotificationType.GENERAL, title = title, message = title,
                        timestamp = System.currentTimeMillis(), isRead = isRead),
                )
            }
            dao.getAllForUser(uid).associate { it.title to it.id }
        }
        val read = ids.getValue("Seen")
        val unread = ids.getValue("Ana is nearby")

        HomeTestSupport.launchMain().use { scenario ->
            lateinit var vm: NotificationsViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[NotificationsViewModel::class.java] }
            compose.awaitUntil { vm.notifications.value.size == 3 && vm.unreadCount.value == 2 }

            vm.onDismissNotification(read)
            compose.awaitUntil { vm.notifications.value.size == 2 }
            assertEquals(2, vm.unreadCount.value)

            vm.onDismissNotification(unread)
            compose.awaitUntil { vm.notifications.value.size == 1 }
            assertEquals(1, vm.unreadCount.value)
            compose.awaitUntil { HomeTestSupport.withDatabase { it.notificationDao().getById(unread) } == null }
            assertEquals(1, HomeTestSupport.withDatabase { it.notificationDao().getUnreadCount(uid) })
        }
    }
}
