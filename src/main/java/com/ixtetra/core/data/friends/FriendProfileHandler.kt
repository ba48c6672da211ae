/*
 * Loads one friend's profile from a Firestore "users" document and asks the server to block or
 * unblock a friend through the callable functions "blockFriend" and "unblockFriend". The Firestore
 * instance is passed into each read, while the functions client and logger are injected once and
 * shared by all calls. getFriend checks that the document exists before handing it to
 * parseFriendFromDocument, which depends on that check. Block and unblock turn each outcome into
 * an AppResult, and blocking marks known server refusals as not retryable.
 */
package com.ixtetra.core.data.friends

import com.ixtetra.core.model.Friend
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

/**
 * Handles friend profile operations (get, block, unblock).
 */
@Singleton
class FriendProfileHandler @Inject constructor(
    private val functions: FirebaseFunctions,
    private val logger: Logger
) {

    /**
     * Get friend details
     */
    suspend fun getFriend(firestore: FirebaseFirestore, friendId: String): Friend? {
        // Only IllegalStateException and SecurityException become null here, and any other
        // exception from the read reaches the caller.
        return try {
            logger.d("FriendProfileHandler", "Fetching friend profile for: [REDACTED]")

            val doc = firestore.collection("users")
                .document(friendId)
                .get()
                .await()

            // This check has to come first, because parseFriendFromDocument forces doc.data
            // non-null and would throw on a missing document.
            if (doc.exists()) {
                parseFriendFromDocument(doc)
            } else {
                logger.w("FriendProfileHandler", "Friend profile not found")
                null
            }
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            null
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("FriendProfileHandler", "Error fetching friend profile", e)
            null
        }
    }

    private fun parseFriendFromDocument(doc: DocumentSnapshot): Friend {
        val data = doc.data!!
        // A field that is absent or has the wrong type gets a default. For example,
        // proximityThreshold stored as 150.0 becomes 150 through Number, and a missing one becomes
        // 100. A missing addedAt takes the current time, so it differs on each read.
        // hasLocationEnabled comes from the "proximityDetectionEnabled" field.
        return Friend(
            id = doc.id,
            displayName = data["displayName"] as? String ?: "Unknown",
            email = data["email"] as? String ?: "",
            photoUrl = data["photoUrl"] as? String,
            addedAt = data["addedAt"] as? Long ?: System.currentTimeMillis(),
            lastSeenAt = data["lastSeenAt"] as? Long ?: 0L,
            isOnline = data["isOnline"] as? Boolean ?: false,
            proximityThreshold = (data["proximityThreshold"] as? Number)?.toInt() ?: 100,
            proximityAlertsEnabled = data["proximityAlertsEnabled"] as? Boolean ?: true,
            hasLocationEnabled = data["proximityDetectionEnabled"] as? Boolean ?: false,
            lastProximityAlert = data["lastProximityAlert"] as? Long ?: 0L,
            lastBumpAt = data["lastBumpAt"] as? Long ?: 0L
        )
    }

    /**
     * Block a friend
     */
    suspend fun blockFriend(friendId: String): AppResult<Unit> {
        return try {
            logger.d("FriendProfileHandler", "Blocking friend: [REDACTED]")

            val data = hashMapOf("friendId" to friendId)

            // await suspends until the callable finishes, and a server-side failure is rethrown
            // here as an exception.
            functions.getHttpsCallable("blockFriend").call(data).await()

            logger.d("FriendProfileHandler", "Friend blocked successfully")
            AppResult.Ok(Unit)
        } catch (e: FirebaseFunctionsException) {
            logger.e("FriendProfileHandler", "Functions error: friend not blocked", e)
            // A NOT_FOUND or ALREADY_EXISTS code, or a message containing "not-found" or
            // "already-blocked", is a definite refusal. For example, ALREADY_EXISTS gives "Friend
            // already blocked" with retryable false, and any other code keeps the original
            // exception with retryable true.
            val errorMessage = when {
                e.code == FirebaseFunctionsException.Code.NOT_FOUND ||
                    e.message?.contains("not-found") == true -> "Friend not found"
                e.code == FirebaseFunctionsException.Code.ALREADY_EXISTS ||
                    e.message?.contains("already-blocked") == true -> "Friend already blocked"
                else -> null
            }
            if (errorMessage != null) {
                // The caller gets a new Exception carrying only the mapped message, not the
                // original exception.
                AppResult.Err(Exception(errorMessage), retryable = false)
            } else {
                AppResult.Err(e, retryable = true)
            }
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            AppResult.Err(e, retryable = true)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            // The same substrings are matched as in the Functions branch, but an unmatched message
            // still gets a generic text instead of the original exception.
            val errorMessage = when {
                e.message?.contains("not-found") == true -> "Friend not found"
                e.message?.contains("already-blocked") == true -> "Friend already blocked"
                else -> "Failed to block friend"
            }
            logger.e("FriendProfileHandler", "Failed to block friend", e)
            // Every failure caught in this branch is marked retryable.
            AppResult.Err(Exception(errorMessage), retryable = true)
        }
    }

    /**
     * Unblock a friend
     */
    suspend fun unblockFriend(friendId: String): AppResult<Unit> {
        return try {
            logger.d("FriendProfileHandler", "Unblocking friend: [REDACTED]")

            val data = hashMapOf("friendId" to friendId)

            functions.getHttpsCallable("unblockFriend").call(data).await()

            logger.d("FriendProfileHandler", "Friend unblocked successfully")
            AppResult.Ok(Unit)
        } catch (e: FirebaseFunctionsException) {
            logger.e("FriendProfileHandler", "Functions error: friend not unblocked", e)
            // Unlike blocking, no error code is checked here, so every Functions failure is
            // returned as retryable with the original exception.
            AppResult.Err(e, retryable = true)
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            AppResult.Err(e, retryable = true)
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("FriendProfileHandler", "Failed to unblock friend", e)
            AppResult.Err(e, retryable = true)
        }
    }
}
