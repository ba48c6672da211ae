package com.ixtetra.core.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.ixtetra.core.data.repository.BumpRepositoryImpl
import com.ixtetra.core.data.repository.FriendRequestRepositoryImpl
import com.ixtetra.core.data.repository.NotificationRepositoryImpl
import com.ixtetra.core.data.repository.OfflineFirstUserRepository
import com.ixtetra.core.data.repository.UserRepositoryImpl
import com.ixtetra.core.data.repository.UserSyncOperationsHandler
import com.ixtetra.core.di.DatabaseCoreModule
import com.ixtetra.core.model.Bump
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus
import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.NotificationType
import com.ixtetra.core.model.User
import com.ixtetra.core.util.NoOpLogger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories the app uses, on the Room database built as DatabaseCoreModule builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomRepositoriesTest {

    private val db: IxtetraDatabase =
        DatabaseCoreModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun closeDatabase() = db.close()

    @Test
    fun bumpsRecordedAreListedForEitherSideNewestFirst() = runBlocking {
        val bumps = BumpRepositoryImpl(db.bumpDao())
        bumps.insert(Bump(id = "b1", userAId = "ada", userBId = "bob", timestamp = 1_000, latitude = 52.5))
        bumps.insert(Bump(id = "b2", userAId = "cy", userBId = "ada", timestamp = 2_000, method = "qr"))
        bumps.insert(Bump(id = "b3", userAId = "bob", userBId = "cy", timestamp = 3_000))

        val listed = bumps.getAllForUser("ada")

        assertEquals(listOf("b2", "b1"), listed.map { it.id })
        assertEquals(Bump(id = "b1", userAId = "ada", userBId = "bob", timestamp = 1_000, latitude = 52.5), listed[1])
    }

    @Test
    fun markingANotificationReadLowersTheUnreadCount() = runBlocking {
        val notifications = NotificationRepositoryImpl(db.notificationDao())
        notifications.insert(Notification(userId = "ada", type = NotificationType.BUMP, title = "Bump", message = "m1", timestamp = 1))
        notifications.insert(Notification(userId = "ada", type = NotificationType.GENERAL, title = "News", message = "m2", timestamp = 2))
        assertEquals(2, notifications.getUnreadCount("ada"))

        val newest = notifications.getAllForUser("ada").first()
        notifications.markAsRead(newest.id)

        assertEquals(1, notifications.getUnreadCount("ada"))
        assertEquals(1, notifications.observeUnreadCount("ada").first())
        assertTrue(notifications.getById(newest.id)!!.isRead)
    }

    @Test
    fun acceptedFriendRequestLeavesThePendingList() = runBlocking {
        val requests = FriendRequestRepositoryImpl(db.friendRequestDao())
        requests.insert(FriendRequest(fromUserId = "bob", toUserId = "ada", status = FriendRequestStatus.PENDING, timestamp = 5))
        val pending = requests.getRequestsForUser("ada")
        assertEquals(1, pending.size)

        requests.acceptRequest(pending.single().id)

        assertEquals(emptyList<FriendRequest>(), requests.getRequestsForUser("ada"))
        assertEquals(FriendRequestStatus.ACCEPTED, requests.getById(pending.single().id)!!.status)
        assertEquals(listOf("bob"), requests.getAllForUser("bob").map { it.fromUserId })
    }

    @Test
    fun syncProcessesTheQueuedEntryAndWritesTheUserRemotely() = runBlocking {
        val firestore = FirebaseFirestore.getInstance()
        val handler = UserSyncOperationsHandler(db.userDao(), db.syncQueueDao(), firestore, NoOpLogger(), Gson())
        val repository = OfflineFirstUserRepository(db.userDao(), NoOpLogger(), handler)

        repository.saveItem(User(id = "u-sync", email = "ada@example.com", displayName = null, photoUrl = null))
        assertEquals(1, db.syncQueueDao().getPendingOperationCount())

        repository.syncWithRemote()

        assertEquals(SyncStatus.Synced, repository.getSyncStatus().first())
        assertEquals(0, db.syncQueueDao().getPendingOperationCount())
        val remote = firestore.collection("users").document("u-sync").get().await()
        assertEquals("ada", remote.data?.get("displayName"))
        assertEquals("ada@example.com", remote.data?.get("email"))
    }

    @Test
    fun clearingAllDataOnSignOutEmptiesEveryTable() = runBlocking {
        db.userDao().insertUser(User(id = "ada", email = "ada@example.com", displayName = "Ada", photoUrl = null))
        BumpRepositoryImpl(db.bumpDao()).insert(Bump(id = "b1", userAId = "ada", userBId = "bob", timestamp = 1))
        NotificationRepositoryImpl(db.notificationDao())
            .insert(Notification(userId = "ada", type = NotificationType.BUMP, title = "t", message = "m", timestamp = 1))

        UserRepositoryImpl(db.userDao(), NoOpLogger()).clearAllData()

        assertEquals(0, db.userDao().getUserCount())
        assertEquals(emptyList<Bump>(), db.bumpDao().getAllForUser("ada"))
        assertEquals(0, db.notificationDao().getUnreadCount("ada"))
    }
}
