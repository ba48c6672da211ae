package com.ixtetra.core.di

import com.ixtetra.core.data.IxtetraDatabase
import com.ixtetra.core.data.dao.BumpDao
import com.ixtetra.core.data.dao.NotificationDao

import dagger.Module
import dagger.Provides

/** Hilt module that provides content-related DAOs from the database */
@Module
internal object ContentDaoModule {
    /** Provides notification DAO for managing notification persistence in the database */
    @Provides
    fun provideNotificationDao(database: IxtetraDatabase): NotificationDao = database.notificationDao()

    /** Provides bump DAO from the database */
    @Provides
    fun provideBumpDao(database: IxtetraDatabase): BumpDao = database.bumpDao()
}
