/*
 * Writes a non-empty nonce and its inviter id as pending friend request extras on the Activity's
 * intent.
 */
package com.ixtetra.app.core.navigation

import android.app.Activity
import android.content.Context

internal fun propagateFriendsRequestExtras(
    context: Context,
    nonce: String,
    inviterId: String
) {
    // Non-Activity contexts are skipped silently.
    val activity = context as? Activity ?: return
    if (nonce.isNotEmpty()) {
        activity.intent?.putExtra("pending_friend_request_nonce", nonce)
        activity.intent?.putExtra("pending_friend_request_inviter_id", inviterId)
    }
}
