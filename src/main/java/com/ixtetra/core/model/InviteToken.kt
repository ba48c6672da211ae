package com.ixtetra.core.model

import android.os.Parcelable
import com.ixtetra.core.Clock
import com.ixtetra.core.SystemClock
import kotlinx.parcelize.Parcelize

/**
 * Invite token model
 * Stores token string and issuance time for expiry validation
 */
@Parcelize
data class InviteToken(
    val token: String,
    val issuedAt: Long = SystemClock.now()
) : Parcelable {

    /**
     * Check if the token has expired based on the configured expiration time
     * @param expirationTimeMs Token expiration time in milliseconds
     * @param clock Clock for time measurement (default: SystemClock)
     * @return true if token has expired
     */
    fun isExpired(expirationTimeMs: Long, clock: Clock = SystemClock): Boolean {
        // Strict comparison: exactly expirationTimeMs elapsed still counts as valid. Issued 1000,
        // expiry 500: expired only after 1500.
        return clock.now() - issuedAt > expirationTimeMs
    }

    /**
     * Get remaining validity time in milliseconds
     * @param expirationTimeMs Token expiration time in milliseconds
     * @param clock Clock for time measurement (default: SystemClock)
     * @return Remaining time in ms, or negative if expired
     */
    fun getTimeRemaining(expirationTimeMs: Long, clock: Clock = SystemClock): Long {
        // Zero at the expiry instant; issued 1000, expiry 500, now 1200 gives 300.
        return expirationTimeMs - (clock.now() - issuedAt)
    }
}
