/*
 * Builds a FriendsInteractor from four repositories through Dagger's Factory interface. create()
 * wraps the four providers once. Each get() then asks every provider for a repository and passes
 * them to newInstance(), which calls the constructor directly. Nothing is cached here, so every
 * get() yields a new interactor; whether the repositories themselves are shared depends on their
 * own bindings.
 */
package com.ixtetra.feature.friends.domain;

import com.ixtetra.core.data.friends.FriendManagementRepository;
import com.ixtetra.core.data.friends.FriendQueryRepository;
import com.ixtetra.core.data.friends.FriendSearchRepository;
import com.ixtetra.core.data.friends.FriendStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FriendsInteractor_Factory implements Factory<FriendsInteractor> {
  // Providers are held rather than repositories, so each repository is looked up only when get()
  // runs, not when the factory is created.
  private final Provider<FriendQueryRepository> friendQueryRepositoryProvider;

  private final Provider<FriendManagementRepository> friendManagementRepositoryProvider;

  private final Provider<FriendSearchRepository> friendSearchRepositoryProvider;

  private final Provider<FriendStatusRepository> friendStatusRepositoryProvider;

  private FriendsInteractor_Factory(Provider<FriendQueryRepository> friendQueryRepositoryProvider,
      Provider<FriendManagementRepository> friendManagementRepositoryProvider,
      Provider<FriendSearchRepository> friendSearchRepositoryProvider,
      Provider<FriendStatusRepository> friendStatusRepositoryProvider) {
    this.friendQueryRepositoryProvider = friendQueryRepositoryProvider;
    this.friendManagementRepositoryProvider = friendManagementRepositoryProvider;
    this.friendSearchRepositoryProvider = friendSearchRepositoryProvider;
    this.friendStatusRepositoryProvider = friendStatusRepositoryProvider;
  }

  @Override
  public FriendsInteractor get() {
    // The four lookups run left to right in constructor order. An exception from any provider
    // stops construction, and no interactor is returned.
    return newInstance(friendQueryRepositoryProvider.get(), friendManagementRepositoryProvider.get(), friendSearchRepositoryProvider.get(), friendStatusRepositoryProvider.get());
  }

  public static FriendsInteractor_Factory create(
      Provider<FriendQueryRepository> friendQueryRepositoryProvider,
      Provider<FriendManagementRepository> friendManagementRepositoryProvider,
      Provider<FriendSearchRepository> friendSearchRepositoryProvider,
      Provider<FriendStatusRepository> friendStatusRepositoryProvider) {
    return new FriendsInteractor_Factory(friendQueryRepositoryProvider, friendManagementRepositoryProvider, friendSearchRepositoryProvider, friendStatusRepositoryProvider);
  }

  // This static entry point skips the providers, so a caller that already holds the repositories
  // can build an interactor with the same argument order.
  public static FriendsInteractor newInstance(FriendQueryRepository friendQueryRepository,
      FriendManagementRepository friendManagementRepository,
      FriendSearchRepository friendSearchRepository, FriendStatusRepository friendStatusRepository) {
    return new FriendsInteractor(friendQueryRepository, friendManagementRepository, friendSearchRepository, friendStatusRepository);
  }
}
