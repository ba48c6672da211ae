/*
 * Callbacks reporting share, invite regeneration and QR code outcomes, four of them with a reason
 * string.
 */
package com.ixtetra.core.analytics

interface ShareAnalytics {
    fun onShareStarted()
    fun onShareCompleted(success: Boolean)
    fun onShareFailed(reason: String)
    fun onInviteRegenerated(reason: String)
    fun onInviteRegenerateFailed(reason: String)
    fun onQrGenerationFailed(reason: String)
}
