/*
 * Declares reporting of invite regeneration successes and failures, each with a reason.
 */
package com.ixtetra.core.analytics

interface InviteAnalytics {
    fun trackInviteRegenerated(reason: String)
    fun trackInviteRegenerateFailed(reason: String)
}
