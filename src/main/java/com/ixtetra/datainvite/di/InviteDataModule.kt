/*
 * Dagger module that supplies InviteRepositoryImpl wherever InviteRepository is requested.
 */
package com.ixtetra.datainvite.di

import com.ixtetra.core.data.invite.InviteRepository
import com.ixtetra.datainvite.InviteRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class InviteDataModule {

    @Binds
    @Singleton
    abstract fun bindInviteRepository(impl: InviteRepositoryImpl): InviteRepository
}
