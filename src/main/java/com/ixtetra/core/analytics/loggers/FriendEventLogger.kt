/*
 * Turns friend request events into Firebase events, each with a one-key Bundle holding a user id;
 * other events are ignored.
 */
package com.ixtetra.core.analytics.loggers

import androidx.core.os.bundleOf

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class FriendEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        // Smart casts from the is-checks make toUserId and byUserId readable inside each branch.
        when (event) {
            is Event.FriendRequestSent ->
                fa.logEvent("friend_request_sent", bundleOf("to_user_id" to event.toUserId))

            is Event.FriendRequestAccepted ->
                fa.logEvent("friend_request_accepted", bundleOf("by_user_id" to event.byUserId))

            else -> Unit
        }
    }
}
