/*
 * Supplies FriendsRepositoryImpl by resolving one FriendsRepositoryDependencies provider and
 * passing the result to the implementation's constructor through newInstance.
 */
package com.ixtetra.core.data.friends;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendsRepositoryImpl_Factory implements Factory<FriendsRepositoryImpl> {
  private final Provider<FriendsRepositoryDependencies> dependenciesProvider;

  private FriendsRepositoryImpl_Factory(
      Provider<FriendsRepositoryDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public FriendsRepositoryImpl get() {
    // A new repository is built on each call, which also resolves the entire dependency bundle
    // again through its provider.
    return newInstance(dependenciesProvider.get());
  }

  public static FriendsRepositoryImpl_Factory create(
      Provider<FriendsRepositoryDependencies> dependenciesProvider) {
    return new FriendsRepositoryImpl_Factory(dependenciesProvider);
  }

  public static FriendsRepositoryImpl newInstance(FriendsRepositoryDependencies dependencies) {
    return new FriendsRepositoryImpl(dependencies);
  }
}
