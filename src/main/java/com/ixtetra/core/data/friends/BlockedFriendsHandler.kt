package com.ixtetra.core.data.friends

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.model.Friend
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Handles listening for blocked friends and fetching their profiles.
 *
 * This class is responsible for:
 * - Listening for real-time updates to blocked friends list
 * - Fetching profile data for blocked friends
 * - Parsing Firestore documents into Friend objects
 */
@Singleton
class BlockedFriendsHandler @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val authClient: AuthClient,
    private val logger: Logger
) {
    /**
     * Gets a Flow of blocked friends for the current user.
     * Emits {@code List<Friend>} that updates in real-time when blocked status changes.
     *
     * The flow uses a Firestore snapshot listener for efficient real-time updates:
     * - Emits immediately on first collection
     * - Emits again on any document changes
     * - Emits an empty list and closes when there is no signed-in user
     * - Removes the listener when the collector is cancelled
     *
     * @return Flow emitting list of blocked friends, updated in real-time
     */
    fun getBlockedFriends(): Flow<List<Friend>> = callbackFlow {
        val currentUser = authClient.currentUser()
        if (currentUser == null) {
            trySend(emptyList())
            // The block must close the channel before returning, because callbackFlow throws if
            // its block ends while the channel is still open and awaitClose was never reached.
            close()
            return@callbackFlow
        }

        val blockedRef = firestore.collection("users")
            .document(currentUser.uid)
            .collection("blocked")

        // Use snapshot listener for real-time blocked friends updates
        val listener = blockedRef.addSnapshotListener { snapshot, error ->
            if (error != null) {
                // No list is sent on a listener error, so collectors keep the last emitted list
                // and the listener stays attached.
                logger.e("BlockedFriendsHandler", "Error listening to blocked friends", error)
                return@addSnapshotListener
            }
            handleBlockedFriendsSnapshot(this@callbackFlow, snapshot)
        }

        // This keeps the producer alive until the collector cancels. Removing the listener stops
        // Firestore callbacks after that.
        awaitClose { listener.remove() }
    }.distinctUntilChanged()

    private fun handleBlockedFriendsSnapshot(
        scope: ProducerScope<List<Friend>>,
        snapshot: QuerySnapshot?
    ) {
        // Each snapshot starts its own coroutine in the producer scope, so closing the flow
        // cancels any profile fetches still running. Earlier snapshot coroutines are cancelled
        // and awaited first, so only the newest snapshot's list is emitted last.
        val previous = scope.coroutineContext.job.children.toList()
        scope.launch {
            previous.forEach { it.cancelAndJoin() }
            try {
                // Document ids in the blocked subcollection are used as user ids. A null snapshot
                // counts as an empty list.
                val blockedUserIds = snapshot?.documents?.map { it.id } ?: emptyList()
                if (blockedUserIds.isEmpty()) {
                    scope.trySend(emptyList())
                    return@launch
                }

                // Fetch user profiles for all blocked users
                val blockedUsers = fetchBlockedUserProfiles(blockedUserIds)
                scope.trySend(blockedUsers)
            } catch (e: FirebaseFirestoreException) {
                logger.e("BlockedFriendsHandler", "Firestore error handling blocked friends snapshot", e)
                scope.trySend(emptyList())
            } catch (e: SecurityException) {
                logger.e("BlockedFriendsHandler", "Security error handling blocked friends snapshot", e)
                scope.trySend(emptyList())
            } catch (e: IllegalArgumentException) {
                logger.e("BlockedFriendsHandler", "Invalid argument handling blocked friends snapshot", e)
                scope.trySend(emptyList())
            }
        }
    }

    private suspend fun fetchBlockedUserProfiles(userIds: List<String>): List<Friend> {
        val blockedUsers = mutableListOf<Friend>()
        // A network or Firebase error skips only that user's profile. The others are still
        // returned.
        for (userId in userIds) {
            try {
                val userDoc = firestore.collection("users")
                    .document(userId)
                    .get()
                    .await()

                // A user document with no data is skipped. isBlocked is set here because the
                // parser always sets false.
                parseFriendFromDocument(userDoc)?.let { friend: Friend ->
                    blockedUsers.add(friend.copy(isBlocked = true))
                }
            } catch (e: UnknownHostException) {
                logger.e("BlockedFriendsHandler", "Network error fetching user profile for $userId", e)
            } catch (e: SocketTimeoutException) {
                logger.e("BlockedFriendsHandler", "Timeout error fetching user profile for $userId", e)
            } catch (e: FirebaseException) {
                logger.e("BlockedFriendsHandler", "Firebase error fetching user profile for $userId", e)
            } catch (e: CancellationException) {
                logger.d("BlockedFriendsHandler", "Fetch user profile operation was cancelled for $userId")
                // The coroutine CancellationException is an alias of this type. Rethrowing it lets
                // cancellation stop the loop instead of being logged and skipped.
                throw e
            } catch (e: SecurityException) {
                // A security failure aborts the whole fetch
                logger.e("Component", "Security error", e)
                logger.e("BlockedFriendsHandler", "Failed to fetch blocked users", e)
                return emptyList()
            }
        }
        return blockedUsers
    }

    private fun parseFriendFromDocument(doc: DocumentSnapshot): Friend? {
        return try {
            val data = doc.data ?: return null
            Friend(
                id = doc.id,
                displayName = data["displayName"] as? String ?: data["name"] as? String ?: "",
                email = data["email"] as? String ?: "",
                photoUrl = data["photoUrl"] as? String,
                lastSeenAt = data["lastActiveAt"] as? Long ?: data["lastSeen"] as? Long ?: 0,
                isOnline = data["isOnline"] as? Boolean ?: false,
                isBlocked = false
            )
        } catch (e: ClassCastException) {
            logger.e("BlockedFriendsHandler", "Invalid data type parsing friend document", e)
            null
        }
    }
}
