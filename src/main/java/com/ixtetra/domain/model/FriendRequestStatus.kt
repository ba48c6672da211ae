/*
 * Enumerates the four states a FriendRequest's status field can hold.
 */
package com.ixtetra.domain.model

enum class FriendRequestStatus {
    PENDING,
    ACCEPTED,
    DECLINED,
    CANCELLED
}
