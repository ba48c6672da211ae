package com.ixtetra.core.data.invite

import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.model.UserSummary
import com.ixtetra.core.util.AppResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The same invite token is exposed several ways: as a Flow, as a nullable StateFlow, as an
 * AppResult and as a plain string. Invites are checked by inviter id and nonce, and the
 * confirmation sheet is shown only after validateInvite succeeds.
 */
interface InviteRepository {
    /**
     * Returns a flow emitting the current invite token.
     */
    fun observeToken(): Flow<InviteToken>

    /**
     * Returns the current invite token.
     */
    suspend fun getToken(): AppResult<InviteToken>

    /**
     * Force regeneration of the canonical token (e.g., user opted to rotate).
     */
    suspend fun regenerateToken(reason: String = "user_initiated"): AppResult<InviteToken>

    /**
     * Generate a deep-link invite URL for sharing.
     */
    suspend fun generateInviteUrl(token: InviteToken): String

    /**
     * Validates an invite payload prior to presenting the confirmation sheet.
     */
    suspend fun validateInvite(
        inviterId: String,
        nonce: String
    ): AppResult<UserSummary>
    
    /**
     * Check if a token is currently cached locally.
     */
    suspend fun hasCachedToken(): Boolean
    
    /**
     * Get the current token as a string.
     */
    suspend fun getTokenString(): AppResult<String>
    
    /**
     * Get the current token as a StateFlow for UI observation.
     */
    fun getTokenFlow(): StateFlow<InviteToken?>
    
    /**
     * Clear the cached token.
     */
    suspend fun clearCachedToken()
}
