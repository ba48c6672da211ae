package com.ixtetra.core.data.friends

import com.ixtetra.core.model.Friend
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles real-time listening for friend profile changes in Firestore.
 */
@Singleton
class FriendProfileListener @Inject constructor(
    private val logger: Logger
) {

    /**
     * Listen for real-time updates to friend profiles
     *
     * Returns ListenerRegistration which caller must manage lifecycle
     */
    fun listenToFriendProfiles(
        firestore: FirebaseFirestore,
        friendIds: List<String>,
        onFriendsUpdated: (List<Friend>) -> Unit
    ): ListenerRegistration {
        logger.d("FriendProfileListener", "Setting up friend profiles listener for ${friendIds.size} friends")

        // Only the first 10 ids are watched, so friends past the tenth never appear in updates. An
        // empty list makes the whereIn query invalid.
        return firestore.collection("users")
            .whereIn("__name__", friendIds.take(10))
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    logger.e("FriendProfileListener", "Error listening to friend profiles", error)
                    // On error the callback gets an empty list, so the UI shows no friends rather
                    // than the last known list.
                    onFriendsUpdated(emptyList())
                    return@addSnapshotListener
                }

                // Each snapshot delivers the whole current set, not a diff. Documents that fail
                // conversion are dropped silently.
                val friends = snapshot?.documents?.mapNotNull { doc ->
                    convertDocumentToFriend(doc)
                } ?: emptyList()

                logger.d("FriendProfileListener", "Friend profiles updated: ${friends.size} friends")
                onFriendsUpdated(friends)
            }
    }

    private fun convertDocumentToFriend(doc: DocumentSnapshot): Friend? {
        return try {
            val data = doc.data ?: return null
            val id = doc.id
            buildFriendFromData(id, data)
        } catch (e: ClassCastException) {
            logger.e("FriendProfileListener", "Invalid data type converting document to friend: ${doc.id}", e)
            null
        }
    }

    private fun buildFriendFromData(id: String, data: Map<String, Any>): Friend? {
        // "name" is used only when displayName is absent or not a String.
        val displayName = data["displayName"] as? String ?: data["name"] as? String
        val email = data["email"] as? String

        // Both a name and an email are required. Without either, the friend is left out of the
        // list.
        if (displayName != null && email != null) {
            return Friend(
                id = id,
                displayName = displayName,
                email = email,
                photoUrl = data["photoUrl"] as? String,
                lastSeenAt = (data["lastActiveAt"] as? Long) ?: (data["lastSeen"] as? Long) ?: 0L,
                isOnline = data["isOnline"] as? Boolean ?: false
            )
        }
        return null
    }
}
