/*
 * Binds the bump, friend request and network repository interfaces to their Impl classes as
 * singletons. Each @Binds only aliases the interface, so Dagger must be able to build each Impl
 * itself, and switching implementations means changing just the parameter type here.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.data.repository.BumpRepository
import com.ixtetra.core.data.repository.BumpRepositoryImpl
import com.ixtetra.core.data.repository.FriendRequestRepository
import com.ixtetra.core.data.repository.FriendRequestRepositoryImpl
import com.ixtetra.core.data.repository.NetworkRepository
import com.ixtetra.core.data.repository.NetworkRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RepositoryModule {
    @Binds @Singleton abstract fun bindBumpRepo(impl: BumpRepositoryImpl): BumpRepository
    @Binds @Singleton abstract fun bindFriendRequestRepo(impl: FriendRequestRepositoryImpl): FriendRequestRepository
    @Binds @Singleton abstract fun bindNetworkRepo(impl: NetworkRepositoryImpl): NetworkRepository
}
