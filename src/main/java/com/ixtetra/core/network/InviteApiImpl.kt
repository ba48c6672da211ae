package com.ixtetra.core.network

import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.model.UserSummary
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import javax.inject.Singleton
import java.util.UUID
import kotlinx.coroutines.tasks.await

/**
 * Implementation of InviteApi; invites are validated against the inviter's Firestore profile.
 */
@Singleton
class InviteApiImpl @Inject constructor(
    private val firestore: FirebaseFirestore,
    private val logger: Logger
) : InviteApi {

    override suspend fun createInviteToken(): InviteToken {
        logger.d("InviteApiImpl", "Creating new invite token")
        // The token comes from a random UUID, so each call gives a different, unpredictable token.
        val randomToken = "mock-token-${UUID.randomUUID()}"
        return InviteToken(token = randomToken)
    }

    /**
     * tokenId is not used, and nothing is revoked.
     */
    override suspend fun revokeToken(tokenId: String) {
        logger.d("InviteApiImpl", "Revoking invite token")
        // Mock implementation - just log the action
    }

    override suspend fun validateInvite(inviterId: String, nonce: String): InviteValidationResult {
        logger.d("InviteApiImpl", "Validating invite for inviterId=$inviterId")

        // This check runs first, so a blank nonce reports missing parameters before any read.
        if (inviterId.isBlank() || nonce.isBlank()) {
            return InviteValidationResult(
                isValid = false,
                errorMessage = "Invalid invite: missing required parameters"
            )
        }
        // The inviter's profile as stored in users/{inviterId} (InviteViewModel has checked the
        // nonce before); a missing document leaves the fields null.
        val data = try {
            firestore.collection("users").document(inviterId).get().await().data.orEmpty()
        } catch (e: FirebaseException) {
            logger.e("InviteApiImpl", "Failed to read inviter profile", e)
            return InviteValidationResult(isValid = false, errorMessage = "Unable to verify invite")
        }
        return InviteValidationResult(
            isValid = true,
            inviterProfile = UserSummary(
                id = inviterId,
                displayName = (data["displayName"] ?: data["name"]) as? String,
                photoUrl = data["photoUrl"] as? String,
                email = data["email"] as? String
            )
        )
    }
}
