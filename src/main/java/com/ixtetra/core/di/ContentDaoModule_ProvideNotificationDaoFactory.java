/*
 * Supplies NotificationDao instances by passing the IxtetraDatabase from the database provider to
 * ContentDaoModule. create() wires the provider in, and get() fetches the database and delegates
 * to the static provideNotificationDao.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.NotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContentDaoModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final Provider<IxtetraDatabase> databaseProvider;

  private ContentDaoModule_ProvideNotificationDaoFactory(Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() {
    // The database provider is asked again on every call, and this factory keeps no DAO between
    // calls.
    return provideNotificationDao(databaseProvider.get());
  }

  public static ContentDaoModule_ProvideNotificationDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new ContentDaoModule_ProvideNotificationDaoFactory(databaseProvider);
  }

  public static NotificationDao provideNotificationDao(IxtetraDatabase database) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(ContentDaoModule.INSTANCE.provideNotificationDao(database));
  }
}
