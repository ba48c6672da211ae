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

        // With no ids there is nothing to query, so the callback gets an empty list at once.
        if (friendIds.isEmpty()) {
            onFriendsUpdated(emptyList())
            return ListenerRegistration { }
        }

        // Ids are watched in groups of 10, one listener per group, and the groups' results are
        // combined before each update.
        val friendsByChunk = sortedMapOf<Int, List<Friend>>()
        val registrations = friendIds.chunked(10).mapIndexed { index, chunk ->
            firestore.collection("users")
                .whereIn("__name__", chunk)
                .addSnapshotListener { snapshot, error ->
                    if (error != null) {
                        logger.e("FriendProfileListener", "Error listening to friend profiles", error)
                        // On error the callback gets an empty list, so the UI shows no friends rather
                        // than the last known list.
                        onFriendsUpdated(emptyList())
                        return@addSnapshotListener
                    }

                    // Each snapshot delivers the whole current set of its group, not a diff. Documents
                    // that fail conversion are dropped silently.
                    val friends = snapshot?.documents?.mapNotNull { doc ->
                        convertDocumentToFriend(doc)
                    } ?: emptyList()

                    friendsByChunk[index] = friends
                    val allFriends = friendsByChunk.values.flatten()

                    logger.d("FriendProfileListener", "Friend profiles updated: ${allFriends.size} friends")
                    onFriendsUpdated(allFriends)
                }
        }
        return ListenerRegistration { registrations.forEach { it.remove() } }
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
