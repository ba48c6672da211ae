package com.ixtetra.core.di

import com.ixtetra.core.data.friends.FriendInvitationRepository
import com.ixtetra.core.data.friends.FriendManagementRepository
import com.ixtetra.core.data.friends.FriendQueryRepository
import com.ixtetra.core.data.friends.FriendSearchRepository
import com.ixtetra.core.data.friends.FriendStatusRepository
import com.ixtetra.core.data.friends.FriendsRepositoryImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

/**
 * Hilt module providing friends repository implementations.
 */
@Module
abstract class FriendsModule {
    /**
     * Provides [FriendStatusRepository] interface implementation.
     *
     * @param impl The repository implementation
     * @return Friend status repository interface
     */
    @Binds
    @Singleton
    abstract fun bindFriendStatusRepository(impl: FriendsRepositoryImpl): FriendStatusRepository

    /**
     * Provides [FriendQueryRepository] interface implementation.
     *
     * @param impl The repository implementation
     * @return Friend query repository interface
     */
    @Binds
    @Singleton
    abstract fun bindFriendQueryRepository(impl: FriendsRepositoryImpl): FriendQueryRepository

    /**
     * Provides [FriendManagementRepository] interface implementation.
     *
     * @param impl The repository implementation
     * @return Friend management repository interface
     */
    @Binds
    @Singleton
    abstract fun bindFriendManagementRepository(impl: FriendsRepositoryImpl): FriendManagementRepository

    /**
     * Provides [FriendInvitationRepository] interface implementation.
     *
     * @param impl The repository implementation
     * @return Friend invitation repository interface
     */
    @Binds
    @Singleton
    abstract fun bindFriendInvitationRepository(impl: FriendsRepositoryImpl): FriendInvitationRepository

    /**
     * Provides [FriendSearchRepository] interface implementation.
     *
     * @param impl The repository implementation
     * @return Friend search repository interface
     */
    @Binds
    @Singleton
    abstract fun bindFriendSearchRepository(impl: FriendsRepositoryImpl): FriendSearchRepository
}
