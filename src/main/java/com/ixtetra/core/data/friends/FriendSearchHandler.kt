package com.ixtetra.core.data.friends

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.model.Friend
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

/**
 * Handles search and filtering operations for friends.
 *
 * Provides functionality to search through user's friend list by
 * matching query string against friend names and emails.
 */
@Singleton
class FriendSearchHandler @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val authClient: AuthClient,
    private val logger: Logger
) {

    /**
     * Search friends by name or email (case-insensitive).
     * Only searches through the current user's friend list.
     *
     * @param query Search query (empty returns all friends)
     * @return List of matching Friend objects
     */
    suspend fun searchFriends(query: String): List<Friend> {
        // Only these three exception types become an empty list. Any other exception reaches the
        // caller.
        return try {
            // With no signed-in user the result is an empty list, not an error.
            val currentUser = authClient.currentUser() ?: return emptyList()
            val userId = currentUser.uid

            performSearch(userId, query)
        } catch (e: FirebaseFirestoreException) {
            logger.e(TAG, "Firestore error searching friends", e)
            emptyList()
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error searching friends", e)
            emptyList()
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument searching friends", e)
            emptyList()
        }
    }

    /**
     * Performs the actual friend search operation.
     * Fetches the user's friend list and filters by query.
     */
    private suspend fun performSearch(userId: String, query: String): List<Friend> {
        // The query text is kept out of the logs.
        logger.d(TAG, "Searching friends with query: [REDACTED]")

        val friendIds = getCurrentUserFriendIds(userId)

        // Returning early here avoids any profile reads.
        if (friendIds.isEmpty()) {
            logger.d(TAG, "No friends found for user")
            return emptyList()
        }

        val searchResults = searchFriendProfiles(friendIds, query)
        logger.d(TAG, "Found ${searchResults.size} friends matching query")
        return searchResults
    }

    /**
     * Fetches friend profiles and filters them by search query.
     */
    private suspend fun searchFriendProfiles(friendIds: List<String>, query: String): List<Friend> {
        val searchResults = mutableListOf<Friend>()

        // Profiles are read one by one with one Firestore read per friend. Results keep the order
        // of the "friends" array, and duplicate ids appear twice.
        for (friendId in friendIds) {
            val friend = processFriendProfile(friendId)
            if (friend != null && matchesSearchQuery(friend, query)) {
                searchResults.add(friend)
            }
        }

        return searchResults
    }

    /**
     * Fetches a single friend profile from Firestore and parses it.
     */
    private suspend fun processFriendProfile(friendId: String): Friend? {
        return try {
            val friendDoc = firestore.collection("users")
                .document(friendId)
                .get()
                .await()

            if (friendDoc.exists()) {
                parseFriendFromDocument(friendDoc)
            } else {
                null
            }
        } catch (e: FirebaseFirestoreException) {
            // Errors are caught per friend, so one unreadable profile is skipped instead of
            // failing the whole search.
            logger.e(TAG, "Firestore error fetching friend profile: $friendId", e)
            null
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error fetching friend profile: $friendId", e)
            null
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument fetching friend profile: $friendId", e)
            null
        }
    }

    /**
     * Get current user's friend IDs from Firestore.
     */
    suspend fun getCurrentUserFriendIds(userId: String): List<String> {
        return try {
            val userDoc = firestore.collection("users")
                .document(userId)
                .get()
                .await()

            // A missing user document, or a missing or non-list "friends" field, gives an empty
            // list, so the search returns nothing.
            userDoc.data?.get("friends") as? List<String> ?: emptyList()
        } catch (e: FirebaseFirestoreException) {
            logger.e(TAG, "Firestore error getting friend IDs", e)
            emptyList()
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error getting friend IDs", e)
            emptyList()
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument getting friend IDs", e)
            emptyList()
        }
    }

    /**
     * Get total count of friends for current user.
     */
    suspend fun getFriendsCount(): Int {
        return try {
            val currentUser = authClient.currentUser() ?: return 0
            val userId = currentUser.uid

            val userDoc = firestore.collection("users")
                .document(userId)
                .get()
                .await()

            // This counts every entry in the raw "friends" array, including ids whose profile is
            // missing or fails to load. It can therefore exceed the number of results from an
            // empty-query search.
            val friendIds = userDoc.data?.get("friends") as? List<*> ?: emptyList<Any>()
            logger.d(TAG, "User has ${friendIds.size} friends")
            friendIds.size
        } catch (e: FirebaseFirestoreException) {
            logger.e(TAG, "Firestore error getting friends count", e)
            0
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error getting friends count", e)
            0
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, "Invalid argument getting friends count", e)
            0
        }
    }

    /**
     * Match friend against search query.
     * Performs case-insensitive search on name and email.
     */
    private fun matchesSearchQuery(friend: Friend, query: String): Boolean {
        // The query is trimmed and lowercased, and a blank query becomes "", which every name
        // contains, so blank input returns all friends. For example, " Ann " matches a friend
        // whose email is "joanne@mail".
        val searchQuery = query.lowercase().trim()
        return friend.displayName.lowercase().contains(searchQuery) ||
               friend.email.lowercase().contains(searchQuery)
    }

    /**
     * Parse friend data from Firestore document.
     * Converts Firestore document to Friend domain model.
     */
    private fun parseFriendFromDocument(doc: DocumentSnapshot): Friend? {
        return try {
            val data = doc.data ?: return null
            Friend(
                id = doc.id,
                displayName = data["displayName"] as? String
                    ?: data["name"] as? String ?: "",
                email = data["email"] as? String ?: "",
                photoUrl = data["photoUrl"] as? String,
                isOnline = data["isOnline"] as? Boolean ?: false,
                lastSeenAt = data["lastActiveAt"] as? Long
                    ?: data["lastSeen"] as? Long ?: 0L
            )
        } catch (e: ClassCastException) {
            logger.e(TAG, "Invalid data type parsing friend document", e)
            null
        }
    }

    companion object {
        private const val TAG = "FriendSearchHandler"
    }
}
