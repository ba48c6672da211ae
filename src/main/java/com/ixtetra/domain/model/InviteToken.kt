/*
 * Pairs an invite token with its issue time; callers pass lifetime and current time.
 */
package com.ixtetra.domain.model

data class InviteToken(
    val token: String,
    val issuedAt: Long
) {
    fun isExpired(expirationTimeMs: Long, currentTimeMs: Long): Boolean {
        return currentTimeMs - issuedAt > expirationTimeMs
    }
    
    /**
     * Goes negative once expired, e.g. 1000 - (1500 - 0) = -500.
     */
    fun getTimeRemaining(expirationTimeMs: Long, currentTimeMs: Long): Long {
        return expirationTimeMs - (currentTimeMs - issuedAt)
    }
}
