/*
 * Dagger factory for the SyncQueueDao: get() takes the database from its provider and passes it to
 * the static provideSyncQueueDao, which calls DatabaseModule's provider method and fails if it
 * returns null.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.SyncQueueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the SyncQueueDao that DatabaseModule takes from the database.
 */
public final class DatabaseModule_ProvideSyncQueueDaoFactory implements Factory<SyncQueueDao> {
  /**
   * Asked for the database on every get(); the factory keeps no DAO of its own.
   */
  private final Provider<IxtetraDatabase> databaseProvider;

  private DatabaseModule_ProvideSyncQueueDaoFactory(Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncQueueDao get() {
    return provideSyncQueueDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncQueueDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSyncQueueDaoFactory(databaseProvider);
  }

  /**
   * Static, so it works without a factory instance when a database is already at hand.
   */
  public static SyncQueueDao provideSyncQueueDao(IxtetraDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSyncQueueDao(database));
  }
}
