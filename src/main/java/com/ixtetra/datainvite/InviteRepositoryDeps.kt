/*
 * Bundles six services that InviteRepositoryImpl copies into its own fields, so the injector hands
 * them over as a single constructor argument.
 */
package com.ixtetra.datainvite

import android.content.Context
import com.ixtetra.core.Clock
import com.ixtetra.core.data.KeyValueStore
import com.ixtetra.core.data.friends.FriendInvitationRepository
import com.ixtetra.core.network.InviteApi
import com.ixtetra.core.util.Logger
import javax.inject.Inject

/**
 * Dependencies data class for InviteRepositoryImpl.
 */
data class InviteRepositoryDeps
    /**
     * As a data class it also gets equals, hashCode and copy across all six values.
     */
    @Inject
    constructor(
        val context: Context,
        val keyValueStore: KeyValueStore,
        val friendInvitationRepository: FriendInvitationRepository,
        val inviteApi: InviteApi,
        val logger: Logger,
        val clock: Clock,
    )
