package com.ixtetra.core.network

import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.model.UserSummary
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of InviteApi with mock functionality for testing and development.
 */
@Singleton
class InviteApiImpl @Inject constructor(
    private val logger: Logger
) : InviteApi {

    override suspend fun createInviteToken(): InviteToken {
        logger.d("InviteApiImpl", "Creating new invite token")
        // The token comes from the current time, so two calls in the same millisecond, such as at
        // 1700000000000, give the same token.
        val randomToken = "mock-token-${System.currentTimeMillis()}"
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
        
        // Mock validation logic for testing
        return when {
            // This check runs first, so a blank nonce reports missing parameters rather than
            // matching any of the nonces below.
            inviterId.isBlank() || nonce.isBlank() -> {
                InviteValidationResult(
                    isValid = false,
                    errorMessage = "Invalid invite: missing required parameters"
                )
            }
            // Only these exact nonce strings give failures; any other non-blank nonce is accepted.
            nonce == "invalid" -> {
                InviteValidationResult(
                    isValid = false,
                    errorMessage = "Invalid invite code"
                )
            }
            nonce == "expired" -> {
                InviteValidationResult(
                    isValid = false,
                    errorMessage = "Invite has expired"
                )
            }
            nonce == "already-friends" -> {
                InviteValidationResult(
                    isValid = false,
                    errorMessage = "You are already friends with this user"
                )
            }
            else -> {
                // Mock successful validation with mock inviter profile
                val mockProfile = UserSummary(
                    id = inviterId,
                    displayName = "Test User ${inviterId.takeLast(4)}",
                    photoUrl = "https://example.com/avatar/${inviterId}.jpg",
                    email = "user$inviterId@example.com"
                )
                
                InviteValidationResult(
                    isValid = true,
                    inviterProfile = mockProfile
                )
            }
        }
    }
}
