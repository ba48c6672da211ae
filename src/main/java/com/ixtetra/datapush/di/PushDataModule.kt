/*
 * Wires the push-registration data layer into the Hilt singleton graph. Requests for
 * PushRegistrationRepository resolve to PushRegistrationRepositoryImpl, and one
 * PushRegistrationDependencies bundle gathers the API, installations manager, application context,
 * IO dispatcher, observer set and logger.
 */
package com.ixtetra.datapush.di

import android.content.Context

import com.ixtetra.core.data.push.PushRegistrationRepository
import com.ixtetra.core.network.FirebaseInstallationsManager
import com.ixtetra.core.network.PushApi
import com.ixtetra.core.util.Logger
import com.ixtetra.datapush.PushRegistrationDependencies
import com.ixtetra.datapush.PushRegistrationRepositoryImpl
import com.ixtetra.datapush.observers.PushRegistrationObserver

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
abstract class PushDataModule {

    @Binds
    @Singleton
    abstract fun bindPushRegistrationRepository(
        impl: PushRegistrationRepositoryImpl
    ): PushRegistrationRepository

    companion object {
        @Provides
        @Singleton
        fun providePushRegistrationDependencies(
            api: PushApi,
            installationsManager: FirebaseInstallationsManager,
            @ApplicationContext context: Context,
            io: CoroutineDispatcher,
            observers: Set<PushRegistrationObserver>,
            logger: Logger
        ): PushRegistrationDependencies = PushRegistrationDependencies(
            api,
            installationsManager,
            context,
            io,
            observers,
            logger
        )
    }
}
