package com.ixtetra.core.data.friends

/**
 * Friends repository interface that combines the more specific repository interfaces:
 * 
 * - [FriendQueryRepository]
 * - [FriendManagementRepository]
 * - [FriendSearchRepository]
 * - [FriendStatusRepository]
 * - [FriendInvitationRepository]
 */
@Deprecated(
    message = "Use specific repositories instead",
    replaceWith = ReplaceWith(
        "FriendQueryRepository, FriendManagementRepository, FriendSearchRepository, FriendStatusRepository, FriendInvitationRepository"
    )
)
/**
 * Declares no members of its own; implementing it means implementing all five interfaces, so
 * callers can depend on just one.
 */
interface FriendsRepository : 
    FriendQueryRepository,
    FriendManagementRepository,
    FriendSearchRepository,
    FriendStatusRepository,
    FriendInvitationRepository
