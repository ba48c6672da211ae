/*
 * Wraps friend-invite operations behind suspend methods that return AppResult values or a list.
 * Generating, accepting and listing invites go through Firebase callable functions: each one
 * checks for a signed-in user via AuthClient, sends a map payload, awaits the task and reads
 * fields out of the untyped map in result.data. Exceptions of the caught types are logged and
 * returned as AppResult.Err or an empty list instead of being thrown. getInviterIdFromNonce reads
 * the nonces collection directly and passes the document map to NonceValidator, which checks the
 * inviter, then expiry, then the used flag. The class keeps no mutable state beyond its injected
 * clients.
 */
package com.ixtetra.core.data.friends

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.friends.models.FriendRequest
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.HttpsCallableResult
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handler for friend invite operations including nonce generation and acceptance.
 */
@Singleton
class FriendInviteHandler @Inject constructor(
    private val functions: FirebaseFunctions,
    private val firestore: FirebaseFirestore,
    private val authClient: AuthClient,
    private val logger: Logger
) {

    companion object {
        /**
         * Sent as expiresInMinutes with every createInviteNonce call; the expiry checks in
         * NonceValidator read the document's expiresAt instead of this value.
         */
        private const val DEFAULT_INVITE_EXPIRY_MINUTES = 60
    }

    /**
     * Generates an invite link for sharing with potential friends.
     */
    suspend fun generateInviteLink(): AppResult<String> {
        // Only the three caught exception types become Err; any other exception reaches the
        // caller.
        return try {
            // The elvis return leaves the whole function with an Err before any network call when
            // no user is signed in.
            val currentUser = authClient.currentUser()
                ?: return AppResult.Err(Exception("User not authenticated"), true)
            val userId = currentUser.uid

            logger.d("FriendInviteHandler", "Generating invite link for user: [REDACTED]")

            // Call Cloud Function to create nonce and get deep link
            val data = mapOf(
                "expiresInMinutes" to DEFAULT_INVITE_EXPIRY_MINUTES
            )

            // await suspends until the callable task finishes and rethrows its failure, so server
            // errors arrive at the FirebaseFunctionsException catch below.
            val result = functions
                .getHttpsCallable("createInviteNonce")
                .call(data)
                .await()

            // The safe cast turns non-map data into null, which leads to the Err branch rather
            // than a ClassCastException.
            val response = result.data as? Map<*, *>
            // deepLink wins, and universalLink is used only when deepLink is missing or not a
            // string; for example, {"universalLink":"x"} yields "x".
            val inviteLink = (response?.get("deepLink") as? String)
                ?: (response?.get("universalLink") as? String)

            if (inviteLink != null) {
                logger.d("FriendInviteHandler", "Invite link generated successfully")
                AppResult.Ok(inviteLink)
            } else {
                logger.e("FriendInviteHandler", "Invalid response from createInviteNonce function")
                AppResult.Err(Exception("Failed to generate invite link"), true)
            }
        } catch (e: com.google.firebase.functions.FirebaseFunctionsException) {
            logger.e("FriendInviteHandler", "Firebase Functions error generating invite link", e)
            AppResult.Err(e, true)
        } catch (e: SecurityException) {
            logger.e("FriendInviteHandler", "Security error generating invite link", e)
            AppResult.Err(e, true)
        } catch (e: IllegalArgumentException) {
            logger.e("FriendInviteHandler", "Invalid argument generating invite link", e)
            AppResult.Err(e, true)
        }
    }

    /**
     * Accepts a friend request via nonce.
     */
    suspend fun acceptRequest(nonce: String): AppResult<Unit> {
        return try {
            val currentUser = authClient.currentUser()
                ?: return AppResult.Err(Exception("User not authenticated"), true)
            val userId = currentUser.uid

            logger.d("FriendInviteHandler", "Accepting friend request")

            // The payload carries the caller's uid and the device clock in milliseconds along with
            // the nonce.
            val data = mapOf(
                "nonce" to nonce,
                "acceptedByUserId" to userId,
                "timestamp" to System.currentTimeMillis()
            )

            val result = functions
                .getHttpsCallable("acceptFriendRequest")
                .call(data)
                .await()

            val response = result.data as? Map<*, *>
            val success = response?.get("success") as? Boolean

            // success is a nullable Boolean, so a missing key, a non-boolean value and false all
            // lead to Err; any server message is not passed on here.
            if (success == true) {
                logger.d("FriendInviteHandler", "Friend request accepted successfully")
                AppResult.Ok(Unit)
            } else {
                logger.e("FriendInviteHandler", "Failed to accept friend request")
                AppResult.Err(Exception("Failed to accept friend request"), true)
            }
        } catch (e: com.google.firebase.functions.FirebaseFunctionsException) {
            logger.e("FriendInviteHandler", "Firebase Functions error accepting friend request", e)
            AppResult.Err(e, true)
        } catch (e: SecurityException) {
            logger.e("FriendInviteHandler", "Security error accepting friend request", e)
            AppResult.Err(e, true)
        } catch (e: IllegalArgumentException) {
            logger.e("FriendInviteHandler", "Invalid argument accepting friend request", e)
            AppResult.Err(e, true)
        }
    }

    /**
     * Sends a friend request to a user via their nonce.
     */
    suspend fun sendFriendRequestByNonce(nonce: String): AppResult<Unit> {
        return try {
            // The user object is discarded because only the presence of a signed-in user is
            // checked, and the payload carries just the nonce.
            authClient.currentUser()
                ?: return AppResult.Err(Exception("User not authenticated"), true)

            logger.d("FriendInviteHandler", "Sending friend request by nonce")

            // Call Cloud Function to accept the invite identified by the nonce
            val result = callAcceptFriendRequestFunction(nonce)
            handleAcceptFriendRequestResponse(result)
        } catch (e: FirebaseFunctionsException) {
            // Unlike the other methods, this replaces the raw exception with a user-facing message
            // based on its error code.
            handleFirebaseFunctionsError(e)
        } catch (e: SecurityException) {
            logger.e("FriendInviteHandler", "Security error sending friend request by nonce", e)
            AppResult.Err(e, true)
        } catch (e: IllegalArgumentException) {
            logger.e("FriendInviteHandler", "Invalid argument sending friend request by nonce", e)
            AppResult.Err(e, true)
        }
    }

    /**
     * Calls acceptFriendRequestByNonce, not the acceptFriendRequest function used by
     * acceptRequest; failures propagate to the caller's catch blocks.
     */
    private suspend fun callAcceptFriendRequestFunction(nonce: String): HttpsCallableResult {
        val data = mapOf("nonce" to nonce)
        return functions
            .getHttpsCallable("acceptFriendRequestByNonce")
            .call(data)
            .await()
    }

    private fun handleAcceptFriendRequestResponse(result: HttpsCallableResult): AppResult<Unit> {
        val response = result.data as? Map<*, *>
        val success = response?.get("success") as? Boolean

        // On failure the server's message string is used when present; for example,
        // {"success":false,"message":"Already friends"} gives an Err with "Already friends", and
        // no message gives the default text.
        return if (success == true) {
            logger.d("FriendInviteHandler", "Friend request sent successfully by nonce")
            AppResult.Ok(Unit)
        } else {
            val message = response?.get("message") as? String
                ?: "Failed to send friend request"
            logger.e("FriendInviteHandler", "Failed to send friend request by nonce: $message")
            AppResult.Err(Exception(message), true)
        }
    }

    /**
     * The original exception is only logged; the caller gets a new Exception holding the mapped
     * text, so the error code and details are lost.
     */
    private fun handleFirebaseFunctionsError(e: FirebaseFunctionsException): AppResult<Unit> {
        logger.e("FriendInviteHandler", "Firebase Functions error sending friend request by nonce", e)

        val errorMessage = mapFirebaseErrorCodeToMessage(e.code)
        return AppResult.Err(Exception(errorMessage), true)
    }

    private fun mapFirebaseErrorCodeToMessage(code: FirebaseFunctionsException.Code): String {
        // Codes not listed here, such as INTERNAL or UNAVAILABLE, fall through to the generic
        // retry message.
        return when (code) {
            FirebaseFunctionsException.Code.NOT_FOUND ->
                "Invite code not found or has expired"
            FirebaseFunctionsException.Code.DEADLINE_EXCEEDED ->
                "This invite code has expired"
            FirebaseFunctionsException.Code.ALREADY_EXISTS ->
                "This invite code has already been used"
            FirebaseFunctionsException.Code.PERMISSION_DENIED ->
                "Invalid invite code"
            FirebaseFunctionsException.Code.UNAUTHENTICATED ->
                "You must be signed in to accept friend requests"
            else ->
                "Failed to send friend request. Please try again."
        }
    }

    /**
     * Lists pending friend requests for the current user.
     */
    suspend fun listPendingRequests(): List<FriendRequest> {
        // Returns an empty list when no one is signed in, on any caught error and when requests is
        // absent, so callers cannot tell a failure from having no requests.
        return try {
            val currentUser = authClient.currentUser() ?: return emptyList()
            val userId = currentUser.uid

            logger.d("FriendInviteHandler", "Listing pending friend requests for user: [REDACTED]")

            val data = mapOf("userId" to userId)

            val result = functions
                .getHttpsCallable("listPendingRequests")
                .call(data)
                .await()

            val response = result.data as? Map<*, *>
            // A requests value that is not a List is treated the same as a missing one.
            val requests = response?.get("requests") as? List<*>

            if (requests != null) {
                // mapNotNull drops entries whose parse returned null, so one bad entry does not
                // discard the rest.
                val parsedRequests = requests.mapNotNull { request ->
                    try {
                        // Entries that are not maps are skipped via the ClassCastException below
                        val requestData = request as Map<*, *>
                        // Each field tries the requester-prefixed key, then the from-prefixed key,
                        // then a default; photo URL and nonce stay null. requestedAt accepts only
                        // a Long and any other type ends at 0L. For example, {"fromUserId":"u1"}
                        // gives requesterId "u1", empty name and email, and requestedAt 0.
                        FriendRequest(
                            id = requestData["id"] as? String ?: "",
                            requesterId = requestData["requesterId"] as? String
                                ?: requestData["fromUserId"] as? String
                                ?: "",
                            requesterDisplayName = requestData["requesterDisplayName"] as? String
                                ?: requestData["fromUserDisplayName"] as? String
                                ?: "",
                            requesterEmail = requestData["requesterEmail"] as? String
                                ?: requestData["fromUserEmail"] as? String
                                ?: "",
                            requesterPhotoUrl = requestData["requesterPhotoUrl"] as? String
                                ?: requestData["fromUserPhotoUrl"] as? String,
                            requestedAt = requestData["requestedAt"] as? Long
                                ?: requestData["createdAt"] as? Long
                                ?: 0L,
                            nonce = requestData["nonce"] as? String
                        )
                    } catch (e: ClassCastException) {
                        // A non-map entry is logged here and skipped.
                        logger.e("FriendInviteHandler", "Invalid response type parsing friend request", e)
                        null
                    }
                }

                // The count reflects entries left after skipping the ones that failed to parse.
                logger.d("FriendInviteHandler", "Found ${parsedRequests.size} pending requests")
                parsedRequests
            } else {
                logger.d("FriendInviteHandler", "No pending requests found")
                emptyList()
            }
        } catch (e: FirebaseFunctionsException) {
            logger.e("FriendInviteHandler", "Firebase Functions error listing pending requests", e)
            emptyList()
        } catch (e: SecurityException) {
            logger.e("FriendInviteHandler", "Security error listing pending requests", e)
            emptyList()
        } catch (e: IllegalArgumentException) {
            logger.e("FriendInviteHandler", "Invalid argument listing pending requests", e)
            emptyList()
        }
    }

    /**
     * Retrieves the inviterId from a nonce document in Firestore.
     * This function looks up the nonce document, validates it and returns the inviterId field value.
     *
     * @param nonce The nonce string to look up
     * @return AppResult.Ok with the inviterId if found, AppResult.Err otherwise
     */
    suspend fun getInviterIdFromNonce(nonce: String): AppResult<String> {
        // No sign-in check is made here; the nonce itself is used as the document id in the nonces
        // collection.
        return try {
            logger.d("FriendInviteHandler", "Looking up inviterId from nonce")

            // Get the nonce document from Firestore
            val nonceDoc = firestore.collection("nonces")
                .document(nonce)
                .get()
                .await()

            // A missing document is reported as not found or expired, the same text
            // mapFirebaseErrorCodeToMessage uses for NOT_FOUND.
            if (!nonceDoc.exists()) {
                logger.w("FriendInviteHandler", "Nonce not found: [REDACTED]")
                return AppResult.Err(Exception("Invite code not found or has expired"), true)
            }

            // Handled separately from a missing document so that NonceValidator always receives a
            // non-null map.
            val data = nonceDoc.data
            if (data == null) {
                logger.w("FriendInviteHandler", "Nonce data is null")
                return AppResult.Err(Exception("Invite code data not found"), true)
            }

            // Validate and extract inviterId
            NonceValidator.validateNonceData(data, logger)
        } catch (e: FirebaseFirestoreException) {
            // Firestore and security errors both reach the caller only as a generic retry message;
            // the original exception is logged.
            logger.e("FriendInviteHandler", "Firestore error looking up nonce", e)
            AppResult.Err(
                Exception("Failed to validate invite code. Please try again."),
                true
            )
        } catch (e: SecurityException) {
            logger.e("FriendInviteHandler", "Security error looking up nonce", e)
            AppResult.Err(
                Exception("Failed to validate invite code. Please try again."),
                true
            )
        } catch (e: IllegalArgumentException) {
            // Argument errors are reported to the user as an invalid code.
            logger.e("FriendInviteHandler", "Invalid argument looking up nonce", e)
            AppResult.Err(Exception("Invalid invite code"), true)
        }
    }

    /**
     * A stateless holder whose logger is passed in by the caller. The checks run in a fixed order
     * and the first failure returns, so a nonce that is both expired and used reports expired.
     */
    private object NonceValidator {
        /**
         * Validates nonce data and extracts the inviterId.
         *
         * @param nonceData The raw nonce document data
         * @param logger The logger instance
         * @return AppResult.Ok with inviterId if valid, AppResult.Err otherwise
         */
        suspend fun validateNonceData(
            nonceData: Map<String, Any>,
            logger: Logger
        ): AppResult<String> {
            val inviterId = nonceData["inviterId"] as? String

            // A missing id, a non-string id and a blank id such as "  " are all rejected.
            if (inviterId.isNullOrBlank()) {
                logger.w("FriendInviteHandler", "InviterId is missing in nonce data")
                return AppResult.Err(
                    Exception("Invalid invite code: missing inviter ID"),
                    true
                )
            }

            // Check if nonce has expired
            val expiresAt = nonceData["expiresAt"] as? Timestamp
            // A missing expiresAt, or one that is not a Timestamp, skips the expiry check
            // entirely.
            if (expiresAt != null) {
                val now = Timestamp.now()
                // Only whole seconds are compared and nanoseconds are ignored. With
                // expiresAt.seconds 100, a current time of 100 still passes and 101 is expired.
                if (expiresAt.seconds < now.seconds) {
                    logger.w("FriendInviteHandler", "Nonce has expired")
                    return AppResult.Err(
                        Exception("This invite code has expired"),
                        true
                    )
                }
            }

            // Check if nonce has already been used
            val used = nonceData["used"] as? Boolean ?: false
            // A missing or non-boolean used value counts as unused.
            if (used) {
                logger.w("FriendInviteHandler", "Nonce has already been used")
                return AppResult.Err(
                    Exception("This invite code has already been used"),
                    true
                )
            }

            logger.d("FriendInviteHandler", "Successfully retrieved inviterId from nonce")
            // isNullOrBlank returning false lets the compiler treat inviterId as a non-null String
            // here.
            return AppResult.Ok(inviterId)
        }
    }
}
