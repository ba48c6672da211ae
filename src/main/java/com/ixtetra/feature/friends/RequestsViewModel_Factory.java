/*
 * Builds RequestsViewModel instances from four providers. create() stores the providers, and each
 * get() call draws a value from every provider and hands them to newInstance(), which runs the
 * constructor. Code that already holds the four dependencies can call newInstance() directly and
 * skip the providers.
 */
package com.ixtetra.feature.friends;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.data.friends.FriendInvitationRepository;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestsViewModel_Factory implements Factory<RequestsViewModel> {
  private final Provider<FriendInvitationRepository> friendInvitationRepositoryProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Private so that instances come only through create(); the providers are stored here and not
   * queried until get().
   */
  private RequestsViewModel_Factory(
      Provider<FriendInvitationRepository> friendInvitationRepositoryProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.friendInvitationRepositoryProvider = friendInvitationRepositoryProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RequestsViewModel get() {
    // All four providers are queried again on each call, in constructor-argument order, so every
    // ViewModel gets whatever each provider yields at that moment.
    return newInstance(friendInvitationRepositoryProvider.get(), authClientProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static RequestsViewModel_Factory create(
      Provider<FriendInvitationRepository> friendInvitationRepositoryProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RequestsViewModel_Factory(friendInvitationRepositoryProvider, authClientProvider, loggerProvider, ioDispatcherProvider);
  }

  /**
   * Used by get() and by any caller that already holds the dependencies; the argument order
   * follows the RequestsViewModel constructor.
   */
  public static RequestsViewModel newInstance(FriendInvitationRepository friendInvitationRepository,
      AuthClient authClient, Logger logger, CoroutineDispatcher ioDispatcher) {
    return new RequestsViewModel(friendInvitationRepository, authClient, logger, ioDispatcher);
  }
}
