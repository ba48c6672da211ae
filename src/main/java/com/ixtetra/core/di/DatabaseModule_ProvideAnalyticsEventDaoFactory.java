/*
 * Supplies AnalyticsEventDao instances by asking DatabaseModule to obtain one from the
 * IxtetraDatabase given by the database provider. create() wires that provider into a new factory,
 * get() fetches the database and delegates to provideAnalyticsEventDao, and that method rejects a
 * null DAO with a NullPointerException.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.AnalyticsEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideAnalyticsEventDaoFactory implements Factory<AnalyticsEventDao> {
  private final Provider<IxtetraDatabase> databaseProvider;

  private DatabaseModule_ProvideAnalyticsEventDaoFactory(Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AnalyticsEventDao get() {
    return provideAnalyticsEventDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideAnalyticsEventDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAnalyticsEventDaoFactory(databaseProvider);
  }

  /**
   * Callers that already hold a database can use this without building a factory.
   */
  public static AnalyticsEventDao provideAnalyticsEventDao(IxtetraDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAnalyticsEventDao(database));
  }
}
