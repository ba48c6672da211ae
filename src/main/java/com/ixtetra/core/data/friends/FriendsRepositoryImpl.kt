/*
 * Builds a live friends list from Firestore and hands every other friend operation to injected
 * handlers. getFriends opens a callbackFlow that listens to the signed-in user's document. Each
 * snapshot first drops the previous profile listener, then reads the "friends" id list and either
 * emits an empty list or starts a profile listener whose results go into the same channel. A
 * combined registration removes both listeners when the collector stops. The two invite operations
 * check for a signed-in user before delegating, while the other delegating methods pass straight
 * through.
 */
package com.ixtetra.core.data.friends

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.friends.models.FriendRequest
import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.FriendStatus
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Firebase implementation of FriendsRepository
 */
@Singleton
class FriendsRepositoryImpl @Inject constructor(
    dependencies: FriendsRepositoryDependencies
) : FriendsRepository {
    
    private val firestore = dependencies.firebase.firestore
    private val functions = dependencies.firebase.functions
    private val authClient = dependencies.authClient
    private val logger = dependencies.logger
    private val friendProfileListener = dependencies.handlers.friendProfileListener
    private val friendManagementHandler = dependencies.handlers.friendManagementHandler
    private val friendSearchAndStatusHandler = dependencies.handlers.friendSearchAndStatusHandler
    private val friendInviteHandler = dependencies.handlers.friendInviteHandler
    private val blockedFriendsHandler = dependencies.handlers.blockedFriendsHandler
    private val friendProfileHandler = dependencies.handlers.friendProfileHandler
    
    /**
     * The flow is cold, so the current user is read when collection starts; a user who signs in
     * later is only seen by a new collection. distinctUntilChanged drops consecutive equal lists,
     * such as an error emitting empty right after an empty friends list.
     */
    override fun getFriends(): Flow<List<Friend>> = callbackFlow {
        val currentUser = authClient.currentUser()
        
        if (currentUser == null) {
            handleNoAuthenticatedUser(channel)
            // The channel was closed just before returning, which callbackFlow needs when its
            // block ends without awaitClose; the collector gets one empty list and then completes.
            return@callbackFlow
        }
        
        val userId = currentUser.uid
        logger.d("FriendsRepository", "Setting up friends listener for user: [REDACTED]")
        
        val userDocListener = setupUserDocumentListener(userId, channel)
        
        // Suspends until the collector cancels, then removes the combined registration, so the
        // current profile listener is torn down along with the user-document listener.
        awaitClose {
            logger.d("FriendsRepository", "Removing friends listener")
            userDocListener.remove()
        }
    }.distinctUntilChanged()
    
    /**
     * Handle the case when no authenticated user is found
     */
    private fun handleNoAuthenticatedUser(channel: SendChannel<List<Friend>>) {
        logger.w("FriendsRepository", "No authenticated user, returning empty friends list")
        channel.trySend(emptyList())
        channel.close()
    }
    
    /**
     * Set up listener for the user document
     */
    private fun setupUserDocumentListener(
        userId: String,
        channel: SendChannel<List<Friend>>
    ): ListenerRegistration {
        // The profile listener of the previous friend-id list is replaced on each snapshot.
        var profileListener: ListenerRegistration? = null
        // The user document is observed for changes, so edits to its friend-id list rebuild the
        // profile listener while the flow stays open.
        val userListener = firestore.collection("users").document(userId)
        .addSnapshotListener { userSnapshot, error ->
            profileListener?.remove()
            profileListener = null
            if (error != null) {
                handleUserDocumentError(error, channel)
                return@addSnapshotListener
            }
            
            if (userSnapshot != null && userSnapshot.exists()) {
                profileListener = handleUserDocumentSnapshot(userSnapshot, channel)
            } else {
                logger.d("FriendsRepository", "User document doesn't exist")
                // A missing user document is treated the same as having no friends.
                channel.trySend(emptyList())
            }
        }
        // remove() reads profileListener when it is called rather than when this object is built,
        // so it removes whichever profile listener is current at that moment.
        return object : ListenerRegistration {
            override fun remove() {
                profileListener?.remove()
                userListener.remove()
            }
        }
    }
    
    /**
     * Handle error when listening to user document
     */
    private fun handleUserDocumentError(error: Exception, channel: SendChannel<List<Friend>>) {
        logger.e("FriendsRepository", "Error listening to user document", error)
        // The flow is not closed on error; collectors see an empty list and cannot tell it apart
        // from having no friends.
        channel.trySend(emptyList())
    }
    
    /**
     * Handle successful user document snapshot
     */
    private fun handleUserDocumentSnapshot(
        userSnapshot: DocumentSnapshot,
        channel: SendChannel<List<Friend>>
    ): ListenerRegistration? {
        // A missing data map, a missing field or a value that is not a list all give an empty id
        // list.
        val friendIds = userSnapshot.data?.get("friends") as? List<String> ?: emptyList()
        logger.d("FriendsRepository", "Found ${friendIds.size} friend IDs")
        
        if (friendIds.isEmpty()) {
            channel.trySend(emptyList())
            // Returning null leaves nothing for the next snapshot to remove.
            return null
        }
        
        // Listen to friend profile changes
        return friendProfileListener.listenToFriendProfiles(
            firestore,
            friendIds
        ) { friends ->
            channel.trySend(friends)
        }
    }
    
    override suspend fun getFriend(friendId: String): Friend? =
        friendProfileHandler.getFriend(firestore, friendId)
    
    /**
     * Only getFriend and removeFriend receive a Firebase client from here (firestore and
     * functions); the other handlers are called with just their arguments.
     */
    override suspend fun removeFriend(friendId: String): AppResult<Unit> =
        friendManagementHandler.removeFriend(functions, friendId)
    
    override suspend fun blockFriend(friendId: String): AppResult<Unit> =
        friendProfileHandler.blockFriend(friendId)
    
    @Throws(InterruptedException::class, ExecutionException::class)
    override suspend fun unblockFriend(friendId: String): AppResult<Unit> =
        friendProfileHandler.unblockFriend(friendId)
    
    override fun getBlockedFriends(): Flow<List<Friend>> =
        blockedFriendsHandler.getBlockedFriends()
    
    override suspend fun searchFriends(query: String): List<Friend> =
        friendSearchAndStatusHandler.searchFriends(query)
    
    override suspend fun getFriendStatus(friendId: String): FriendStatus? =
        friendSearchAndStatusHandler.getFriendStatus(friendId)
    
    override suspend fun updateOnlineStatus(isOnline: Boolean): AppResult<Unit> =
        friendSearchAndStatusHandler.updateOnlineStatus(isOnline)
    
    override suspend fun getFriendsCount(): Int =
        friendSearchAndStatusHandler.getFriendsCount()
    
    /**
     * Without a signed-in user the call returns an Err marked retryable instead of reaching the
     * invite handler.
     */
    override suspend fun generateInviteLink(): AppResult<String> {
        return authClient.currentUser()?.let {
            friendInviteHandler.generateInviteLink()
        } ?: run {
            logger.w("FriendsRepository", "No authenticated user; cannot generate invite link")
            AppResult.Err(Exception("User not authenticated"), retryable = true)
        }
    }

    override suspend fun acceptRequest(nonce: String): AppResult<Unit> {
        return authClient.currentUser()?.let {
            friendInviteHandler.acceptRequest(nonce)
        } ?: run {
            logger.w("FriendsRepository", "No authenticated user; cannot accept friend request")
            AppResult.Err(Exception("User not authenticated"), retryable = true)
        }
    }

    /**
     * Unlike generateInviteLink and acceptRequest, this call has no signed-in check before
     * delegating.
     */
    override suspend fun listPendingRequests(): List<FriendRequest> =
        friendInviteHandler.listPendingRequests()
}
