package com.ixtetra.core.data

import androidx.room.RoomDatabase
import com.ixtetra.core.data.dao.AnalyticsEventDao
import com.ixtetra.core.data.dao.BumpDao
import com.ixtetra.core.data.dao.FriendRequestDao
import com.ixtetra.core.data.dao.NotificationDao
import com.ixtetra.core.data.dao.SyncQueueDao
import com.ixtetra.core.data.dao.UserDao

/**
 * Room generates the concrete subclass, including the bodies of these abstract DAO getters.
 */
abstract class IxtetraDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun friendRequestDao(): FriendRequestDao
    abstract fun bumpDao(): BumpDao
    abstract fun notificationDao(): NotificationDao
    abstract fun syncQueueDao(): SyncQueueDao
    abstract fun analyticsEventDao(): AnalyticsEventDao
}
