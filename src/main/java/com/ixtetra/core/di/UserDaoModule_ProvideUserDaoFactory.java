/*
 * Supplies a UserDao built from an IxtetraDatabase. Each get() fetches the database from the
 * stored provider and passes it through the static provideUserDao() to UserDaoModule's method of
 * the same name.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserDaoModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final Provider<IxtetraDatabase> databaseProvider;

  private UserDaoModule_ProvideUserDaoFactory(Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserDao get() {
    return provideUserDao(databaseProvider.get());
  }

  public static UserDaoModule_ProvideUserDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new UserDaoModule_ProvideUserDaoFactory(databaseProvider);
  }

  public static UserDao provideUserDao(IxtetraDatabase database) {
    // Throws NullPointerException if the module returns null, so get() never yields a null DAO.
    return Preconditions.checkNotNullFromProvides(UserDaoModule.INSTANCE.provideUserDao(database));
  }
}
