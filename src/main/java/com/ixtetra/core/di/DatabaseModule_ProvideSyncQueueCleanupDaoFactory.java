/*
 * Supplies SyncQueueCleanupDao instances from DatabaseModule, which takes the IxtetraDatabase
 * produced by the stored provider. get() resolves the database and delegates to the static
 * provideSyncQueueCleanupDao.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.SyncQueueCleanupDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncQueueCleanupDaoFactory implements Factory<SyncQueueCleanupDao> {
  private final Provider<IxtetraDatabase> databaseProvider;

  private DatabaseModule_ProvideSyncQueueCleanupDaoFactory(
      Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncQueueCleanupDao get() {
    // The provider is consulted on every call, so the DAO comes from whatever database that
    // provider returns at that moment.
    return provideSyncQueueCleanupDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncQueueCleanupDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSyncQueueCleanupDaoFactory(databaseProvider);
  }

  public static SyncQueueCleanupDao provideSyncQueueCleanupDao(IxtetraDatabase database) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSyncQueueCleanupDao(database));
  }
}
