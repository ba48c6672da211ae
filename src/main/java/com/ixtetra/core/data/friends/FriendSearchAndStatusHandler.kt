package com.ixtetra.core.data.friends

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.FriendStatus
import com.ixtetra.core.model.PresenceStatus
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles search operations and status updates for friends.
 * 
 * This class provides functionality for searching friends and
 * managing their online status and presence information.
 * 
 * Features:
 * - Friend search functionality
 * - Friend status checking and updates
 * - Online status management
 * - Presence tracking
 * 
 * Search operations are delegated to [FriendSearchHandler].
 */
@Singleton
class FriendSearchAndStatusHandler @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val authClient: AuthClient,
    private val logger: Logger,
    private val friendSearchHandler: FriendSearchHandler
) {
    
    /**
     * Searches friends matching the query.
     * 
     * @param query The search query
     * @return List of matching friends
     */
    suspend fun searchFriends(query: String): List<Friend> {
        return friendSearchHandler.searchFriends(query)
    }
    
    /**
     * Gets the current user's friend IDs.
     * 
     * @param userId The user ID
     * @return List of friend IDs
     */
    suspend fun getCurrentUserFriendIds(userId: String): List<String> {
        return friendSearchHandler.getCurrentUserFriendIds(userId)
    }
    
    /**
     * Gets the status of a specific friend.
     * 
     * Returns detailed status information for a friend including online state,
     * last active time, and presence status.
     * 
     * @param friendId The friend's user ID
     * @return FriendStatus object or null if unavailable
     */
    suspend fun getFriendStatus(friendId: String): FriendStatus? {
        return try {
            // With no signed-in user this returns null, the same value as "not a friend" or a
            // caught error, so callers cannot tell these cases apart.
            val currentUserId = authClient.currentUser()?.uid ?: return null
            logger.d("FriendSearchAndStatusHandler", "Getting friend status for: [REDACTED]")
            
            // Check if user is in friends list for validation
            if (!isUserInFriendsList(currentUserId, friendId)) {
                return null
            }
            
            // Check if friend is blocked
            if (isFriendBlocked(currentUserId, friendId)) {
                // A blocked friend always reads as offline with lastActiveAt 0, and the friend's
                // own document is never read.
                return FriendStatus(
                    friendId = friendId,
                    isOnline = false,
                    lastSeenAt = 0L,
                    status = PresenceStatus.OFFLINE
                )
            }
            
            // Get friend's status
            getFriendPresenceStatus(friendId)
        } catch (e: FirebaseFirestoreException) {
            logger.e("FriendSearchAndStatusHandler", "Firestore error getting friend status", e)
            null
        } catch (e: SecurityException) {
            logger.e("FriendSearchAndStatusHandler", "Security error getting friend status", e)
            null
        } catch (e: IllegalArgumentException) {
            logger.e("FriendSearchAndStatusHandler", "Invalid argument getting friend status", e)
            null
        }
    }
    
    /**
     * Checks if a user is in the current user's friends list.
     */
    private suspend fun isUserInFriendsList(currentUserId: String, friendId: String): Boolean {
        val userDoc = firestore.collection("users")
            .document(currentUserId)
            .get()
            .await()
        
        // A missing document or a "friends" field that is not a list counts as an empty list, so
        // the check fails.
        val friendIds = userDoc.data?.get("friends") as? List<*> ?: emptyList<Any>()
        if (!friendIds.contains(friendId)) {
            logger.d("FriendSearchAndStatusHandler", "User is not in friends list")
            return false
        }
        return true
    }
    
    /**
     * Checks if a friend is blocked.
     */
    private suspend fun isFriendBlocked(currentUserId: String, friendId: String): Boolean {
        val blockedDoc = firestore.collection("users")
            .document(currentUserId)
            .collection("blocked")
            .document(friendId)
            .get()
            .await()
        
        if (blockedDoc.exists()) {
            logger.d("FriendSearchAndStatusHandler", "Friend is blocked")
            return true
        }
        return false
    }
    
    /**
     * Gets the friend's presence status.
     */
    private suspend fun getFriendPresenceStatus(friendId: String): FriendStatus {
        val friendDoc = firestore.collection("users")
            .document(friendId)
            .get()
            .await()
        
        val isOnline = friendDoc.data?.get("isOnline") as? Boolean ?: false
        // A missing field or a value stored as a non-Long number falls back to 0, which later
        // resolves to OFFLINE.
        val lastActiveAt = friendDoc.data?.get("lastActiveAt") as? Long ?: 0L
        
        // Determine presence status based on online state and last active time
        val presenceStatus = when {
            isOnline -> PresenceStatus.ONLINE
            // Offline but active within 300,000 ms counts as AWAY. For example, last active
            // 120,000 ms ago gives AWAY. A timestamp ahead of this device's clock gives a negative
            // gap and also counts as AWAY.
            System.currentTimeMillis() - lastActiveAt < 5 * 60 * 1000L -> PresenceStatus.AWAY // 5 minutes
            else -> PresenceStatus.OFFLINE
        }
        
        return FriendStatus(
            friendId = friendId,
            isOnline = isOnline,
            lastSeenAt = lastActiveAt,
            status = presenceStatus
        )
    }
    
    /**
     * Updates the current user's online status.
     * 
     * It updates the user's document with the new status and last active time.
     * 
     * @param isOnline Whether the user is online
     * @return AppResult indicating success or failure
     */
    suspend fun updateOnlineStatus(isOnline: Boolean): AppResult<Unit> {
        return try {
            val currentUserId = authClient.currentUser()?.uid
                ?: return AppResult.Err(Exception("User not authenticated"), retryable = true)
            logger.d("FriendSearchAndStatusHandler", "Updating online status: $isOnline")
            
            // Going offline also stamps lastActiveAt, so readers see this user as AWAY for the
            // next five minutes.
            val updates = mapOf(
                "isOnline" to isOnline,
                "lastActiveAt" to System.currentTimeMillis()
            )
            
            // Firestore update() fails if the user document does not exist. That failure becomes a
            // retryable Err instead of creating the document.
            firestore.collection("users")
                .document(currentUserId)
                .update(updates)
                .await()
            
            logger.d("FriendSearchAndStatusHandler", "Online status updated successfully")
            AppResult.Ok(Unit)
        } catch (e: FirebaseFirestoreException) {
            logger.e("FriendSearchAndStatusHandler", "Firestore error updating online status", e)
            AppResult.Err(e, retryable = true)
        } catch (e: SecurityException) {
            logger.e("FriendSearchAndStatusHandler", "Security error updating online status", e)
            AppResult.Err(e, retryable = true)
        } catch (e: IllegalArgumentException) {
            logger.e("FriendSearchAndStatusHandler", "Invalid argument updating online status", e)
            AppResult.Err(e, retryable = true)
        }
    }
    
    /**
     * Gets the count of friends for the current user.
     * 
     * @return Number of friends
     */
    suspend fun getFriendsCount(): Int {
        return friendSearchHandler.getFriendsCount()
    }
}
