/*
 * Exposes UserRepositoryImpl through three narrower interfaces, so a consumer depends only on the
 * query, mutation or management slice it uses.
 */
package com.ixtetra.app.core.di

import com.ixtetra.core.data.repository.UserManagementRepository
import com.ixtetra.core.data.repository.UserMutationRepository
import com.ixtetra.core.data.repository.UserQueryRepository
import com.ixtetra.core.data.repository.UserRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Dagger module providing segregated user repository interfaces.
 * Each interface binds to the same implementation.
 */
@Module
abstract class UserRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindUserQueryRepo(impl: UserRepositoryImpl): UserQueryRepository

    @Binds
    @Singleton
    abstract fun bindUserMutationRepo(impl: UserRepositoryImpl): UserMutationRepository

    @Binds
    @Singleton
    abstract fun bindUserManagementRepo(impl: UserRepositoryImpl): UserManagementRepository
}
