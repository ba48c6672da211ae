/*
 * Declares a Room database that holds the six listed model classes as tables and exposes one
 * accessor per DAO type. Room generates the concrete subclass and the implementations of these
 * accessors.
 */
package com.ixtetra.core.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ixtetra.core.data.converters.BooleanConverters
import com.ixtetra.core.data.converters.MapConverters
import com.ixtetra.core.data.dao.AnalyticsEventDao
import com.ixtetra.core.data.dao.BumpDao
import com.ixtetra.core.data.dao.FriendRequestDao
import com.ixtetra.core.data.dao.NotificationDao
import com.ixtetra.core.data.dao.SyncQueueDao
import com.ixtetra.core.data.dao.UserDao
import com.ixtetra.core.model.AnalyticsEvent
import com.ixtetra.core.model.Bump
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.model.Notification
import com.ixtetra.core.model.SyncQueue
import com.ixtetra.core.model.User

/**
 * Changing any listed entity requires raising this version. Because exportSchema is false, no
 * schema file is written to compare against.
 */
@Database(
    entities = [User::class, FriendRequest::class, Bump::class, Notification::class, SyncQueue::class, AnalyticsEvent::class],
    version = 1,
    exportSchema = false,
)
/**
 * Room applies these converter classes to every entity and DAO in this database.
 */
@TypeConverters(BooleanConverters::class, MapConverters::class)
abstract class IxtetraDatabase : RoomDatabase() {
    /**
     * Each accessor returns a DAO bound to this same database instance.
     */
    abstract fun userDao(): UserDao
    abstract fun friendRequestDao(): FriendRequestDao
    abstract fun bumpDao(): BumpDao
    abstract fun notificationDao(): NotificationDao
    abstract fun syncQueueDao(): SyncQueueDao
    abstract fun analyticsEventDao(): AnalyticsEventDao
}
