/*
 * Supplies SyncQueueQueryDao instances through DatabaseModule, which takes the IxtetraDatabase
 * from the stored provider. get() resolves the database, then the static provideSyncQueueQueryDao
 * forwards it to the module and rejects a null result with a NullPointerException.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.SyncQueueQueryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncQueueQueryDaoFactory implements Factory<SyncQueueQueryDao> {
  private final Provider<IxtetraDatabase> databaseProvider;

  private DatabaseModule_ProvideSyncQueueQueryDaoFactory(Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncQueueQueryDao get() {
    // The database provider is asked on each call, and this factory holds no DAO between calls.
    return provideSyncQueueQueryDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncQueueQueryDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSyncQueueQueryDaoFactory(databaseProvider);
  }

  public static SyncQueueQueryDao provideSyncQueueQueryDao(IxtetraDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSyncQueueQueryDao(database));
  }
}
