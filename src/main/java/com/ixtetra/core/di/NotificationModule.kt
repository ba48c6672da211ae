package com.ixtetra.core.di

import com.ixtetra.core.data.notification.NotificationBackend
import com.ixtetra.core.data.notification.NotificationBackendImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Dagger module for providing dependencies related to notifications.
 * 
 * This module is responsible for binding the [NotificationBackend] interface to its implementation.
 */
@Module
abstract class NotificationModule {
    
    /**
     * Binds [NotificationBackendImpl] to the [NotificationBackend] interface.
     * 
     * The @Singleton scope ensures only one instance of the implementation is created
     * within the component.
     * 
     * @param impl The implementation of the [NotificationBackend] interface.
     * @return The bound [NotificationBackend] instance.
     */
    @Binds
    @Singleton
    abstract fun bindNotificationBackend(impl: NotificationBackendImpl): NotificationBackend
}
