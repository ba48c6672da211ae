/*
 * Supplies BumpDao instances by asking ContentDaoModule to obtain one from the IxtetraDatabase
 * that the database provider yields. get() fetches the database and delegates to the static
 * provideBumpDao, which callers holding a database can also call directly.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.BumpDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContentDaoModule_ProvideBumpDaoFactory implements Factory<BumpDao> {
  private final Provider<IxtetraDatabase> databaseProvider;

  private ContentDaoModule_ProvideBumpDaoFactory(Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BumpDao get() {
    return provideBumpDao(databaseProvider.get());
  }

  public static ContentDaoModule_ProvideBumpDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new ContentDaoModule_ProvideBumpDaoFactory(databaseProvider);
  }

  public static BumpDao provideBumpDao(IxtetraDatabase database) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // whoever injects the DAO.
    return Preconditions.checkNotNullFromProvides(ContentDaoModule.INSTANCE.provideBumpDao(database));
  }
}
