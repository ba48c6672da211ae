/*
 * Supplies FriendRequestUseCases built around a FriendRequestRepository. create() keeps the
 * repository provider, and every get() asks it for a repository and constructs a fresh
 * FriendRequestUseCases through newInstance(), so no use-case object is cached here.
 */
package com.ixtetra.core.domain.usecase;

import com.ixtetra.core.data.repository.FriendRequestRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendRequestUseCases_Factory implements Factory<FriendRequestUseCases> {
  private final Provider<FriendRequestRepository> repoProvider;

  private FriendRequestUseCases_Factory(Provider<FriendRequestRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public FriendRequestUseCases get() {
    return newInstance(repoProvider.get());
  }

  public static FriendRequestUseCases_Factory create(
      Provider<FriendRequestRepository> repoProvider) {
    return new FriendRequestUseCases_Factory(repoProvider);
  }

  public static FriendRequestUseCases newInstance(FriendRequestRepository repo) {
    return new FriendRequestUseCases(repo);
  }
}
