package com.ixtetra.feature.friends

import com.ixtetra.core.model.Friend

/**
 * Action that can be performed on a friend
 */
sealed class FriendAction {
    /**
     * Data classes compare by friend, so repeated actions on one friend are equal.
     */
    data class ViewProfile(val friend: Friend) : FriendAction()
    data class ToggleNotifications(val friend: Friend) : FriendAction()
    data class RemoveFriend(val friend: Friend) : FriendAction()
    data class BlockFriend(val friend: Friend) : FriendAction()
}
