/*
 * Gives feature code one entry point for friend operations by forwarding each call unchanged to
 * one of four injected repositories. The class keeps no state and adds no checks, mapping or error
 * handling, so results, nulls and failures are whatever the repository returns.
 */
package com.ixtetra.feature.friends.domain

import com.ixtetra.core.data.friends.FriendManagementRepository
import com.ixtetra.core.data.friends.FriendQueryRepository
import com.ixtetra.core.data.friends.FriendSearchRepository
import com.ixtetra.core.data.friends.FriendStatusRepository
import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.FriendStatus
import com.ixtetra.core.util.AppResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class FriendsInteractor @Inject constructor(
    private val friendQueryRepository: FriendQueryRepository,
    private val friendManagementRepository: FriendManagementRepository,
    private val friendSearchRepository: FriendSearchRepository,
    private val friendStatusRepository: FriendStatusRepository
) {
    /**
     * Returns the repository's Flow as is, so emission timing is set by the repository.
     */
    fun observeFriends(): Flow<List<Friend>> = friendQueryRepository.getFriends()

    suspend fun getFriendsCount(): Int = friendQueryRepository.getFriendsCount()

    suspend fun searchFriends(query: String): List<Friend> = friendSearchRepository.searchFriends(query)

    suspend fun removeFriend(friendId: String): AppResult<Unit> =
        friendManagementRepository.removeFriend(friendId)

    suspend fun blockFriend(friendId: String): AppResult<Unit> =
        friendManagementRepository.blockFriend(friendId)

    /**
     * Status lookup goes through the search repository, not the status repository, which is used
     * here only by updateOnlineStatus.
     */
    suspend fun getFriendStatus(friendId: String): FriendStatus? =
        friendSearchRepository.getFriendStatus(friendId)

    /**
     * Takes no friend id, so this updates a status not tied to any one friend.
     */
    suspend fun updateOnlineStatus(isOnline: Boolean): AppResult<Unit> =
        friendStatusRepository.updateOnlineStatus(isOnline)
}
