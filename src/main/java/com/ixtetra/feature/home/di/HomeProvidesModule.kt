/*
 * Supplies home-feature objects that need manual construction or interface mapping. The companion
 * provider assembles the notifications view-model dependencies, and the abstract binding maps
 * QrGenerator to its implementation.
 */
package com.ixtetra.feature.home.di

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.repository.NotificationRepository
import com.ixtetra.core.navigation.AuthStateProvider
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.NotificationsViewModelData
import com.ixtetra.feature.home.analytics.HomeAnalytics
import com.ixtetra.feature.home.data.QrGenerator
import com.ixtetra.feature.home.data.QrGeneratorImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers

@Module
abstract class HomeProvidesModule {
    companion object {
        /**
         * This provider is unscoped, so each injection builds a new holder. Its dispatcher is
         * always Dispatchers.IO rather than an injected dispatcher.
         */
        @Provides
        fun provideNotificationsViewModelData(
            notificationRepository: NotificationRepository,
            authClient: AuthClient,
            authStateProvider: AuthStateProvider,
            homeAnalytics: HomeAnalytics,
            logger: Logger
        ): NotificationsViewModelData = NotificationsViewModelData(
            notificationRepository = notificationRepository,
            authClient = authClient,
            authStateProvider = authStateProvider,
            homeAnalytics = homeAnalytics,
            dispatcher = Dispatchers.IO,
            logger = logger
        )
    }


    /**
     * This binding is unscoped, so each request for QrGenerator gets whatever scope
     * QrGeneratorImpl itself declares.
     */
    @Binds
    abstract fun bindQrGenerator(
        impl: QrGeneratorImpl
    ): QrGenerator
}
