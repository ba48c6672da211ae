/*
 * Provides BumpUseCases to Dagger. On each get() it fetches a BumpRepository from the stored
 * provider and wraps it in a new BumpUseCases through newInstance(), which needs only that
 * repository.
 */
package com.ixtetra.core.domain.usecase;

import com.ixtetra.core.data.repository.BumpRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BumpUseCases_Factory implements Factory<BumpUseCases> {
  private final Provider<BumpRepository> repoProvider;

  private BumpUseCases_Factory(Provider<BumpRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public BumpUseCases get() {
    return newInstance(repoProvider.get());
  }

  public static BumpUseCases_Factory create(Provider<BumpRepository> repoProvider) {
    return new BumpUseCases_Factory(repoProvider);
  }

  public static BumpUseCases newInstance(BumpRepository repo) {
    return new BumpUseCases(repo);
  }
}
