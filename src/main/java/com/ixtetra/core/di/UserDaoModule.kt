/*
 * Hands out the user and friend-request DAOs by asking the injected IxtetraDatabase for each.
 * Neither provider is scoped, so every injection calls the database accessor again.
 */
package com.ixtetra.core.di

import com.ixtetra.core.data.IxtetraDatabase
import com.ixtetra.core.data.dao.FriendRequestDao
import com.ixtetra.core.data.dao.UserDao
import dagger.Module
import dagger.Provides

/**
 * Module for providing the UserDao and FriendRequestDao
 */
@Module
object UserDaoModule {
    
    @Provides
    fun provideUserDao(database: IxtetraDatabase): UserDao {
        return database.userDao()
    }
    
    @Provides
    fun provideFriendRequestDao(database: IxtetraDatabase): FriendRequestDao {
        return database.friendRequestDao()
    }
}
