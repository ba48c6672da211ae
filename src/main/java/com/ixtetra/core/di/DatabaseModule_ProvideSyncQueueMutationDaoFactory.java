/*
 * Supplies SyncQueueMutationDao instances by handing the IxtetraDatabase from the database
 * provider to DatabaseModule. The private constructor only stores that provider, so factories are
 * built with create(), and get() resolves the database before delegating to
 * provideSyncQueueMutationDao.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.SyncQueueMutationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncQueueMutationDaoFactory implements Factory<SyncQueueMutationDao> {
  private final Provider<IxtetraDatabase> databaseProvider;

  private DatabaseModule_ProvideSyncQueueMutationDaoFactory(
      Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SyncQueueMutationDao get() {
    // No DAO is cached here; every get() asks the provider and the module again.
    return provideSyncQueueMutationDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideSyncQueueMutationDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new DatabaseModule_ProvideSyncQueueMutationDaoFactory(databaseProvider);
  }

  public static SyncQueueMutationDao provideSyncQueueMutationDao(IxtetraDatabase database) {
    // A null DAO from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSyncQueueMutationDao(database));
  }
}
