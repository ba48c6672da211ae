/*
 * Wraps removing, blocking and unblocking a friend as calls to Firebase callable functions, and
 * adds a one-shot Firestore read of the current user's blocked ids. The three mutating methods
 * share one shape. Each sends a friendId map to its named callable and awaits it. Success becomes
 * AppResult.Ok, and a caught failure becomes a retryable AppResult.Err. The Firebase instances are
 * passed into each call rather than held, so the injected logger is the only shared state and no
 * call order is needed. getBlockedFriends instead returns a bare list and lets its caught failures
 * escape after logging.
 */
package com.ixtetra.core.data.friends

import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles friend management operations for friend management.
 */
@Singleton
class FriendManagementHandler @Inject constructor(
    private val logger: Logger
) {
    /**
     * Remove a friend relationship.
     */
    suspend fun removeFriend(functions: FirebaseFunctions, friendId: String): AppResult<Unit> {
        // Exception types other than the three caught below propagate to the caller rather than
        // becoming an Err.
        return try {
            logger.d("FriendManagementHandler", "Removing friend: [REDACTED]")

            // The callable receives a single-entry map whose friendId key carries the id
            // unchanged, with no client-side check that it is non-blank.
            val data = hashMapOf("friendId" to friendId)
            // await suspends until the callable's Task completes and rethrows its failure, which
            // is how server-side errors reach the catch blocks below.
            functions.getHttpsCallable("removeFriend")
                .call(data)
                .await()

            logger.d("FriendManagementHandler", "Friend removed successfully")
            AppResult.Ok(Unit)
        } catch (e: FirebaseFunctionsException) {
            logger.e("FriendManagementHandler", "Functions error: remove friend", e)
            // Every failure branch marks the result retryable, whatever the cause.
            AppResult.Err(e, retryable = true)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            AppResult.Err(e, retryable = true)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            val error =
                when {
                    e.message?.contains("not-found") == true -> Exception("Friend not found")
                    e.message?.contains("already-removed") == true ->
                        Exception("Friend already removed")
                    else -> Exception("Failed to remove friend")
                }
            logger.e("FriendManagementHandler", "Failed to remove friend", e)
            AppResult.Err(error, retryable = true)
        }
    }

    /**
     * Block a friend.
     */
    suspend fun blockFriend(functions: FirebaseFunctions, friendId: String): AppResult<Unit> {
        return try {
            logger.d("FriendManagementHandler", "Blocking friend: [REDACTED]")

            val data = hashMapOf("friendId" to friendId)
            // Same flow as removeFriend, pointed at the blockFriend callable with the same payload
            // shape.
            functions.getHttpsCallable("blockFriend")
                .call(data)
                .await()

            logger.d("FriendManagementHandler", "Friend blocked successfully")
            AppResult.Ok(Unit)
        } catch (e: FirebaseFunctionsException) {
            logger.e("FriendManagementHandler", "Functions error: block friend", e)
            AppResult.Err(e, retryable = true)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            AppResult.Err(e, retryable = true)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            val error =
                when {
                    e.message?.contains("not-found") == true -> Exception("Friend not found")
                    e.message?.contains("already-blocked") == true ->
                        Exception("Friend already blocked")
                    else -> Exception("Failed to block friend")
                }
            logger.e("FriendManagementHandler", "Failed to block friend", e)
            AppResult.Err(error, retryable = true)
        }
    }

    /**
     * Unblock a friend.
     */
    suspend fun unblockFriend(functions: FirebaseFunctions, friendId: String): AppResult<Unit> {
        return try {
            logger.d("FriendManagementHandler", "Unblocking friend: [REDACTED]")

            val data = hashMapOf("friendId" to friendId)
            // Same flow again against the unblockFriend callable; only the name and the message
            // mapping differ.
            functions.getHttpsCallable("unblockFriend")
                .call(data)
                .await()

            logger.d("FriendManagementHandler", "Friend unblocked successfully")
            AppResult.Ok(Unit)
        } catch (e: FirebaseFunctionsException) {
            logger.e("FriendManagementHandler", "Functions error: unblock friend", e)
            AppResult.Err(e, retryable = true)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            AppResult.Err(e, retryable = true)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            val error =
                when {
                    e.message?.contains("not-found") == true -> Exception("Friend not found")
                    e.message?.contains("not-blocked") == true -> Exception("Friend not blocked")
                    else -> Exception("Failed to unblock friend")
                }
            logger.e("FriendManagementHandler", "Failed to unblock friend", e)
            AppResult.Err(error, retryable = true)
        }
    }

    /**
     * Get blocked friends list.
     */
    suspend fun getBlockedFriends(firestore: FirebaseFirestore, currentUserId: String): List<String> {
        return try {
            // Reads blockedUsers/{currentUserId} once with no listener, so later changes to that
            // document are not reflected in the returned list.
            val blockedUsersDoc =
                firestore.collection("blockedUsers")
                    .document(currentUserId)
                    .get()
                    .await()

            // A missing document means nothing is blocked and yields an empty list, unlike a read
            // failure, which throws.
            if (blockedUsersDoc.exists()) {
                // The as? cast only confirms the field is a List, so its elements are not checked
                // to be strings; a missing or non-list field yields an empty list.
                @Suppress("UNCHECKED_CAST")
                (blockedUsersDoc.data?.get("blockedUserIds") as? List<String>) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: FirebaseFirestoreException) {
            logger.e("FriendManagementHandler", "Firestore error getting blocked friends", e)
            // Every caught failure is thrown on, so callers cannot mistake an error for having
            // nothing blocked.
            throw e
        } catch (e: SecurityException) {
            logger.e("FriendManagementHandler", "Security error getting blocked friends", e)
            throw e
        } catch (e: IllegalArgumentException) {
            logger.e("FriendManagementHandler", "Invalid argument getting blocked friends", e)
            throw e
        }
    }
}
