/*
 * Produces InvitesViewModel instances for Dagger from a friend invitation repository, a logger and
 * an I/O coroutine dispatcher. create keeps one provider per dependency. Each get call reads all
 * three providers and forwards the values to newInstance, which runs the constructor. No instance
 * is retained, so repeated get calls give separate view models.
 */
package com.ixtetra.feature.friends;

import com.ixtetra.core.data.friends.FriendInvitationRepository;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InvitesViewModel_Factory implements Factory<InvitesViewModel> {
  private final Provider<FriendInvitationRepository> friendInvitationRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private InvitesViewModel_Factory(
      Provider<FriendInvitationRepository> friendInvitationRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.friendInvitationRepositoryProvider = friendInvitationRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public InvitesViewModel get() {
    // Providers are read in constructor order; an exception from any of them ends the call before
    // a view model exists.
    return newInstance(friendInvitationRepositoryProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static InvitesViewModel_Factory create(
      Provider<FriendInvitationRepository> friendInvitationRepositoryProvider,
      Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new InvitesViewModel_Factory(friendInvitationRepositoryProvider, loggerProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model straight from ready dependencies, with no providers involved.
   */
  public static InvitesViewModel newInstance(
      FriendInvitationRepository friendInvitationRepository, Logger logger,
      CoroutineDispatcher ioDispatcher) {
    return new InvitesViewModel(friendInvitationRepository, logger, ioDispatcher);
  }
}
