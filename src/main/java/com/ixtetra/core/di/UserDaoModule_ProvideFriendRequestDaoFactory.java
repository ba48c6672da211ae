/*
 * Gives Dagger a FriendRequestDao by asking UserDaoModule to derive it from an IxtetraDatabase.
 * create() stores the database provider. Each get() fetches the database and passes it to the
 * static provideFriendRequestDao(), which can also be called directly by code that already holds a
 * database.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.data.IxtetraDatabase;
import com.ixtetra.core.data.dao.FriendRequestDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserDaoModule_ProvideFriendRequestDaoFactory implements Factory<FriendRequestDao> {
  private final Provider<IxtetraDatabase> databaseProvider;

  private UserDaoModule_ProvideFriendRequestDaoFactory(
      Provider<IxtetraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FriendRequestDao get() {
    return provideFriendRequestDao(databaseProvider.get());
  }

  public static UserDaoModule_ProvideFriendRequestDaoFactory create(
      Provider<IxtetraDatabase> databaseProvider) {
    return new UserDaoModule_ProvideFriendRequestDaoFactory(databaseProvider);
  }

  public static FriendRequestDao provideFriendRequestDao(IxtetraDatabase database) {
    // A null DAO from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(UserDaoModule.INSTANCE.provideFriendRequestDao(database));
  }
}
