package com.ixtetra.core.network

import com.ixtetra.core.model.InviteToken

/**
 * Invite API interface for managing invite tokens and validation.
 */
interface InviteApi {
    suspend fun createInviteToken(): InviteToken
    suspend fun revokeToken(tokenId: String)
    /**
     * Failures come back as an invalid result with a message, not as exceptions.
     */
    suspend fun validateInvite(inviterId: String, nonce: String): InviteValidationResult
}
