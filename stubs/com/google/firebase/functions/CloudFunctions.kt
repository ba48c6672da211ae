// Stands in for this app's Cloud Functions (the server side of firebase-functions, not available here):
// the callables the app names, run over the Firestore stand-in for the signed-in caller.
//   nonces/{nonce}          {inviterId, createdAt, expiresAt: Timestamp, used, usedBy?, usedAt?}
//   users/{uid}             {friends: [uid...], lastLocationUpdate, proximityDetectionEnabled, ...}
//   users/{uid}/blocked/{id} {blockedAt}
//   friendRequests/{id}     {fromUserId, toUserId, nonce, status: "pending"|"accepted", createdAt: Long}
//   userLocations/{uid}     {userId, latitude, longitude, accuracy, timestamp, serverTimestamp: Long, ...}
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.functions.FirebaseFunctionsException.Code
import java.security.SecureRandom

internal class CloudFunctions(private val db: FirebaseFirestore, private val uid: String) {

    fun call(name: String, data: Map<*, *>): Map<String, Any?> = when (name) {
        "createInviteNonce" -> createInviteNonce(data)
        "acceptFriendRequest" -> acceptInvite(data)
        "acceptFriendRequestByNonce" -> acceptInvite(data)
        "listPendingRequests" -> listPendingRequests(data)
        "removeFriend" -> removeFriend(data)
        "blockFriend" -> blockFriend(data)
        "unblockFriend" -> unblockFriend(data)
        "updateLocation" -> updateLocation(data)
        else -> fail(Code.NOT_FOUND, "Function $name does not exist.")
    }

    /** A fresh single-use invite of the caller; the link is the app's invite deep link. */
    private fun createInviteNonce(data: Map<*, *>): Map<String, Any?> {
        val minutes = (data["expiresInMinutes"] as? Number)?.toLong() ?: DEFAULT_EXPIRY_MINUTES
        if (minutes <= 0) fail(Code.INVALID_ARGUMENT, "expiresInMinutes must be positive.")
        val nonce = (1..NONCE_LENGTH).map { NONCE_CHARS[random.nextInt(NONCE_CHARS.length)] }.joinToString("")
        val nowMs = System.currentTimeMillis()
        val expiresAtMs = nowMs + minutes * 60_000L
        done(db.collection("nonces").document(nonce).set(mapOf(
            "inviterId" to uid,
            "createdAt" to FieldValue.serverTimestamp(),
            "expiresAt" to Timestamp(expiresAtMs / 1000, ((expiresAtMs % 1000) * 1_000_000).toInt()),
            "used" to false,
        )))
        return mapOf(
            "nonce" to nonce,
            "deepLink" to "https://invite.example/invite/$uid?nonce=$nonce",
            "universalLink" to "https://links.example/invite?nonce=$nonce",
            "expiresAt" to expiresAtMs,
        )
    }

    /**
     * The caller takes up the invite of [data]'s nonce: it must exist, match inviterId when one is sent,
     * be unexpired and unused; the nonce is marked used, each user lands in the other's friends, and a
     * pending request that carried this nonce to the caller is marked accepted.
     */
    private fun acceptInvite(data: Map<*, *>): Map<String, Any?> {
        val nonce = requireString(data, "nonce")
        (data["acceptedByUserId"] as? String)?.let { if (it != uid) fail(Code.PERMISSION_DENIED, "acceptedByUserId is not the caller.") }
        val invite = read("nonces/$nonce") ?: fail(Code.NOT_FOUND, "Invite not found.")
        val inviterId = invite["inviterId"] as? String ?: fail(Code.NOT_FOUND, "Invite not found.")
        (data["inviterId"] as? String)?.let { if (it != inviterId) fail(Code.PERMISSION_DENIED, "The invite does not belong to this inviter.") }
        val expiresAt = invite["expiresAt"] as? Timestamp
        if (expiresAt != null && expiresAt < Timestamp.now()) fail(Code.DEADLINE_EXCEEDED, "This invite has expired.")
        if (invite["used"] == true) fail(Code.ALREADY_EXISTS, "This invite has already been used.")
        if (inviterId == uid) fail(Code.INVALID_ARGUMENT, "You cannot accept your own invite.")
        if (exists("users/$uid/blocked/$inviterId") || exists("users/$inviterId/blocked/$uid")) {
            fail(Code.PERMISSION_DENIED, "This invite cannot be accepted.")
        }
        if (inviterId in friendsOf(uid)) fail(Code.ALREADY_EXISTS, "You are already friends with this user.")

        val batch = db.batch()
        batch.update(db.collection("nonces").document(nonce),
            mapOf("used" to true, "usedBy" to uid, "usedAt" to FieldValue.serverTimestamp()))
        pendingRequests().filter { it.second["nonce"] == nonce }.forEach { (id, _) ->
            batch.update(db.collection("friendRequests").document(id), mapOf("status" to "accepted"))
        }
        done(batch.commit())
        setFriends(uid, friendsOf(uid) + inviterId)
        setFriends(inviterId, friendsOf(inviterId) + uid)

        val inviter = read("users/$inviterId").orEmpty()
        val inviterName = (inviter["displayName"] ?: inviter["name"]) as? String
        return mapOf(
            "success" to true,
            "friendId" to inviterId,
            "friendDisplayName" to inviterName,
            "message" to (inviterName?.let { "You are now friends with $it" } ?: "You are now friends"),
        )
    }

    private fun listPendingRequests(data: Map<*, *>): Map<String, Any?> {
        (data["userId"] as? String)?.let { if (it != uid) fail(Code.PERMISSION_DENIED, "Requests of another user.") }
        val requests = pendingRequests().map { (id, request) ->
            val fromUserId = request["fromUserId"] as? String
            val from = fromUserId?.let { read("users/$it") }.orEmpty()
            mapOf(
                "id" to id,
                "requesterId" to fromUserId,
                "requesterDisplayName" to (from["displayName"] ?: from["name"]),
                "requesterEmail" to from["email"],
                "requesterPhotoUrl" to from["photoUrl"],
                "requestedAt" to request["createdAt"],
                "nonce" to request["nonce"],
            )
        }
        return mapOf("requests" to requests)
    }

    private fun removeFriend(data: Map<*, *>): Map<String, Any?> {
        val friendId = requireString(data, "friendId")
        if (friendId !in friendsOf(uid)) fail(Code.NOT_FOUND, "Friend not found.")
        setFriends(uid, friendsOf(uid) - friendId)
        setFriends(friendId, friendsOf(friendId) - uid)
        return mapOf("success" to true)
    }

    private fun blockFriend(data: Map<*, *>): Map<String, Any?> {
        val friendId = requireString(data, "friendId")
        if (friendId == uid) fail(Code.INVALID_ARGUMENT, "You cannot block yourself.")
        if (exists("users/$uid/blocked/$friendId")) fail(Code.ALREADY_EXISTS, "Friend already blocked.")
        done(db.collection("users").document(uid).collection("blocked").document(friendId)
            .set(mapOf("blockedAt" to FieldValue.serverTimestamp())))
        // A block ends a friendship on both sides, as remove does.
        if (friendId in friendsOf(uid)) {
            setFriends(uid, friendsOf(uid) - friendId)
            setFriends(friendId, friendsOf(friendId) - uid)
        }
        return mapOf("success" to true)
    }

    private fun unblockFriend(data: Map<*, *>): Map<String, Any?> {
        val friendId = requireString(data, "friendId")
        if (!exists("users/$uid/blocked/$friendId")) fail(Code.NOT_FOUND, "Friend is not blocked.")
        done(db.collection("users").document(uid).collection("blocked").document(friendId).delete())
        return mapOf("success" to true)
    }

    private fun updateLocation(data: Map<*, *>): Map<String, Any?> {
        val location = data["location"] as? Map<*, *> ?: fail(Code.INVALID_ARGUMENT, "location is required.")
        val latitude = (location["latitude"] as? Number)?.toDouble()
        val longitude = (location["longitude"] as? Number)?.toDouble()
        if (latitude == null || longitude == null || latitude !in -90.0..90.0 || longitude !in -180.0..180.0) {
            fail(Code.INVALID_ARGUMENT, "Invalid location coordinates.")
        }
        val proximity = data["enableProximityDetection"] as? Boolean ?: false
        val nowMs = System.currentTimeMillis()
        done(db.collection("userLocations").document(uid).set(mapOf(
            "userId" to uid,
            "latitude" to latitude,
            "longitude" to longitude,
            "accuracy" to location["accuracy"],
            "timestamp" to location["timestamp"],
            "serverTimestamp" to nowMs,
            "enableProximityDetection" to proximity,
            "isStale" to false,
        )))
        done(db.collection("users").document(uid).set(mapOf(
            "lastLocationUpdate" to FieldValue.serverTimestamp(),
            "proximityDetectionEnabled" to proximity,
        ), SetOptions.merge()))
        return mapOf("success" to true, "serverTimestamp" to nowMs)
    }

    private fun pendingRequests(): List<Pair<String, Map<String, Any>>> =
        done(db.collection("friendRequests").get()).documents
            .mapNotNull { doc -> doc.data?.let { doc.id to it } }
            .filter { (_, request) -> request["toUserId"] == uid && request["status"] == "pending" }

    private fun friendsOf(userId: String): List<String> =
        (read("users/$userId")?.get("friends") as? List<*>).orEmpty().filterIsInstance<String>()

    private fun setFriends(userId: String, friends: List<String>) {
        done(db.collection("users").document(userId).set(mapOf("friends" to friends.distinct()), SetOptions.merge()))
    }

    private fun read(path: String): Map<String, Any>? {
        val (collection, document) = path.substringBeforeLast('/') to path.substringAfterLast('/')
        return done(db.collection(collection).document(document).get()).data
    }

    private fun exists(path: String): Boolean = read(path) != null

    private fun requireString(data: Map<*, *>, key: String): String =
        (data[key] as? String)?.takeIf { it.isNotBlank() } ?: fail(Code.INVALID_ARGUMENT, "$key is required.")

    /** The store's tasks are complete on return; a failed one becomes an INTERNAL error as on a server. */
    private fun <T> done(task: Task<T>): T =
        task.exception?.let { fail(Code.INTERNAL, it.message ?: "Internal error.") } ?: task.result

    private fun fail(code: Code, message: String): Nothing = throw FirebaseFunctionsException(message, code, null)

    private companion object {
        const val DEFAULT_EXPIRY_MINUTES = 60L
        const val NONCE_LENGTH = 32
        const val NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
    }
}
