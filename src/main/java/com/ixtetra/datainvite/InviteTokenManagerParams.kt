package com.ixtetra.datainvite

import com.ixtetra.core.Clock
import com.ixtetra.core.data.KeyValueStore
import com.ixtetra.core.data.friends.FriendInvitationRepository
import com.ixtetra.core.util.Logger

/**
 * Parameters data class for InviteTokenManager.
 */
data class InviteTokenManagerParams(
    val keyValueStore: KeyValueStore,
    val friendInvitationRepository: FriendInvitationRepository,
    val logger: Logger,
    val clock: Clock,
)
