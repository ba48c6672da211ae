package com.ixtetra.core.data.friends

import javax.inject.Inject

/**
 * Grouped handler dependencies for the friends repository implementation.
 */
data class FriendsHandlerDependencies @Inject constructor(
    val friendProfileListener: FriendProfileListener,
    val friendManagementHandler: FriendManagementHandler,
    val friendSearchAndStatusHandler: FriendSearchAndStatusHandler,
    val friendInviteHandler: FriendInviteHandler,
    val blockedFriendsHandler: BlockedFriendsHandler,
    val friendProfileHandler: FriendProfileHandler
)
