/*
 * Combines the five friend interfaces into one type without adding members.
 */
package com.ixtetra.domain.repository

interface FriendsRepository :
    FriendQueryRepository,
    FriendManagementRepository,
    FriendSearchRepository,
    FriendStatusRepository,
    FriendInvitationRepository
