/*
 * Builds PushRegistrationRepositoryImpl objects for Dagger. get() asks the held provider for a
 * PushRegistrationDependencies and passes it to newInstance, which constructs a new repository, so
 * each get() yields a separate repository.
 */
package com.ixtetra.datapush;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushRegistrationRepositoryImpl_Factory implements Factory<PushRegistrationRepositoryImpl> {
  private final Provider<PushRegistrationDependencies> dependenciesProvider;

  private PushRegistrationRepositoryImpl_Factory(
      Provider<PushRegistrationDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public PushRegistrationRepositoryImpl get() {
    // The dependencies are fetched at call time, not when the factory is built, so the provider's
    // scoping decides whether repositories share one dependencies object.
    return newInstance(dependenciesProvider.get());
  }

  public static PushRegistrationRepositoryImpl_Factory create(
      Provider<PushRegistrationDependencies> dependenciesProvider) {
    return new PushRegistrationRepositoryImpl_Factory(dependenciesProvider);
  }

  public static PushRegistrationRepositoryImpl newInstance(
      PushRegistrationDependencies dependencies) {
    return new PushRegistrationRepositoryImpl(dependencies);
  }
}
