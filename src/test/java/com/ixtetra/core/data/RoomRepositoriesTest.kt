/*
 * Exercises the Room-backed repositories against the database that DatabaseCoreModule builds. It
 * covers bump listing per user, acceptance of a friend request, and clearing every table on
 * sign-out. JUnit creates a new test class object for each test, so each test gets its own
 * database from the property initializer. closeDatabase closes that database after every test.
 */
package com.ixtetra.core.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ixtetra.core.data.repository.BumpRepositoryImpl
import com.ixtetra.core.data.repository.FriendRequestRepositoryImpl
import com.ixtetra.core.data.repository.NotificationRepositoryImpl
import com.ixtetra.core.data.repository.UserRepositoryImpl
import com.ixtetra.core.di.DatabaseCoreModule
import com.ixtetra.core.model.Bump
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.FriendRequestStatus
import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.NotificationType
import com.ixtetra.core.model.User
import com.ixtetra.core.util.NoOpLogger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories the app uses, on the Room database built as DatabaseCoreModule builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomRepositoriesTest {

    /**
     * Building through DatabaseCoreModule makes the schema and builder options match the app's
     * database.
     */
    private val db: IxtetraDatabase =
        DatabaseCoreModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun closeDatabase() = db.close()

    @Test
    fun bumpsRecordedAreListedForEitherSideNewestFirst() = runBlocking {
        val bumps = BumpRepositoryImpl(db.bumpDao())
        // Three bumps are stored: the user is side A in b1, side B in b2, and absent from b3.
        bumps.insert(Bump(id = "b1", userAId = "ada", userBId = "bob", timestamp = 1_000, latitude = 52.5))
        bumps.insert(Bump(id = "b2", userAId = "cy", userBId = "ada", timestamp = 2_000, method = "qr"))
        bumps.insert(Bump(id = "b3", userAId = "bob", userBId = "cy", timestamp = 3_000))

        val listed = bumps.getAllForUser("ada")

        // Only b1 and b2 involve the user. Ordering by descending timestamp puts b2 (2 000) before
        // b1 (1 000).
        assertEquals(listOf("b2", "b1"), listed.map { it.id })
        // Comparing the whole Bump checks that latitude and the defaulted fields survive the round
        // trip.
        assertEquals(Bump(id = "b1", userAId = "ada", userBId = "bob", timestamp = 1_000, latitude = 52.5), listed[1])
    }

    @Test
    fun acceptedFriendRequestLeavesThePendingList() = runBlocking {
        val requests = FriendRequestRepositoryImpl(db.friendRequestDao())
        // No id is passed, so the test reads the assigned id back from the pending list.
        requests.insert(FriendRequest(fromUserId = "bob", toUserId = "ada", status = FriendRequestStatus.PENDING, timestamp = 5))
        val pending = requests.getRequestsForUser("ada")
        assertEquals(1, pending.size)

        requests.acceptRequest(pending.single().id)

        // getRequestsForUser lists only pending requests to the user, so the accepted one drops
        // out, while getById still finds it with status ACCEPTED.
        assertEquals(emptyList<FriendRequest>(), requests.getRequestsForUser("ada"))
        assertEquals(FriendRequestStatus.ACCEPTED, requests.getById(pending.single().id)!!.status)
        // getAllForUser also lists requests the user sent, whatever their status.
        assertEquals(listOf("bob"), requests.getAllForUser("bob").map { it.fromUserId })
    }

    @Test
    fun clearingAllDataOnSignOutEmptiesEveryTable() = runBlocking {
        db.userDao().insertUser(User(id = "ada", email = "ada@example.com", displayName = "Ada", photoUrl = null))
        BumpRepositoryImpl(db.bumpDao()).insert(Bump(id = "b1", userAId = "ada", userBId = "bob", timestamp = 1))
        NotificationRepositoryImpl(db.notificationDao())
            .insert(Notification(userId = "ada", type = NotificationType.BUMP, title = "t", message = "m", timestamp = 1))

        // clearAllData on the user repository is expected to empty the bump and notification
        // tables as well, not only users.
        UserRepositoryImpl(db.userDao(), NoOpLogger()).clearAllData()

        assertEquals(0, db.userDao().getUserCount())
        assertEquals(emptyList<Bump>(), db.bumpDao().getAllForUser("ada"))
        // An unread count of 0 shows that the notification row is gone.
        assertEquals(0, db.notificationDao().getUnreadCount("ada"))
    }
}
