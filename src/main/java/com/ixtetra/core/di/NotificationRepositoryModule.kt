package com.ixtetra.core.di

import com.ixtetra.core.data.repository.NotificationRepository
import com.ixtetra.core.data.repository.NotificationRepositoryImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Dagger module for dependency injection providing repository implementations.
 * Specifically handles the binding of [NotificationRepository] to its implementation.
 */
@Module
abstract class NotificationRepositoryModule {

    /**
     * Binds [NotificationRepositoryImpl] to [NotificationRepository].
     *
     * The @Singleton annotation ensures that only one instance of the repository
     * is created within the component.
     *
     * @param impl The implementation of [NotificationRepository].
     * @return The bound [NotificationRepository] instance.
     */
    @Binds
    @Singleton
    abstract fun bindNotificationRepository(
        impl: NotificationRepositoryImpl
    ): NotificationRepository
}
