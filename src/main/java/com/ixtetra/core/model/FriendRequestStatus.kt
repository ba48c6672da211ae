/*
 * Lists the four states a friend request's status can hold.
 */
package com.ixtetra.core.model

enum class FriendRequestStatus {
    PENDING,
    ACCEPTED,
    DECLINED,
    CANCELLED
}
