/*
 * Builds RequestsViewModel instances for the Dagger graph from five providers: friend request use
 * cases, an auth client, an auth state provider, a logger and a coroutine dispatcher. create only
 * stores the providers and resolves none of them. Each get resolves all five in constructor order
 * and passes the results to newInstance. newInstance calls the constructor directly, so it can
 * also build the view model from plain instances without any providers.
 */
package com.ixtetra.feature.requests;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.domain.usecase.FriendRequestUseCases;
import com.ixtetra.core.navigation.AuthStateProvider;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestsViewModel_Factory implements Factory<RequestsViewModel> {
  private final Provider<FriendRequestUseCases> friendRequestUseCasesProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<AuthStateProvider> authStateProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The dispatcher is passed through unchanged, so the thread pool the view model uses is set by
   * the binding handed to create.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private RequestsViewModel_Factory(Provider<FriendRequestUseCases> friendRequestUseCasesProvider,
      Provider<AuthClient> authClientProvider, Provider<AuthStateProvider> authStateProvider,
      Provider<Logger> loggerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.friendRequestUseCasesProvider = friendRequestUseCasesProvider;
    this.authClientProvider = authClientProvider;
    this.authStateProvider = authStateProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RequestsViewModel get() {
    // Every argument has a distinct type, so putting them in the wrong order fails to compile
    // rather than wiring the wrong dependency.
    return newInstance(friendRequestUseCasesProvider.get(), authClientProvider.get(), authStateProvider.get(), loggerProvider.get(), dispatcherProvider.get());
  }

  public static RequestsViewModel_Factory create(
      Provider<FriendRequestUseCases> friendRequestUseCasesProvider,
      Provider<AuthClient> authClientProvider, Provider<AuthStateProvider> authStateProvider,
      Provider<Logger> loggerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RequestsViewModel_Factory(friendRequestUseCasesProvider, authClientProvider, authStateProvider, loggerProvider, dispatcherProvider);
  }

  public static RequestsViewModel newInstance(FriendRequestUseCases friendRequestUseCases,
      AuthClient authClient, AuthStateProvider authStateProvider, Logger logger,
      CoroutineDispatcher dispatcher) {
    return new RequestsViewModel(friendRequestUseCases, authClient, authStateProvider, logger, dispatcher);
  }
}
