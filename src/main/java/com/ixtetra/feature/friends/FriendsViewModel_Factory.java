/*
 * Produces FriendsViewModel instances for Dagger from a friends interactor, a logger and an I/O
 * coroutine dispatcher. create keeps one provider per dependency. Each get call reads all three
 * providers and passes the values to newInstance, which runs the constructor, so every call
 * returns a new view model.
 */
package com.ixtetra.feature.friends;

import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.friends.domain.FriendsInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FriendsViewModel_Factory implements Factory<FriendsViewModel> {
  private final Provider<FriendsInteractor> interactorProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private FriendsViewModel_Factory(Provider<FriendsInteractor> interactorProvider,
      Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.interactorProvider = interactorProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FriendsViewModel get() {
    // Arguments follow the constructor's order; an exception from any provider ends the call
    // before construction.
    return newInstance(interactorProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static FriendsViewModel_Factory create(
      Provider<FriendsInteractor> interactorProvider,
      Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FriendsViewModel_Factory(interactorProvider, loggerProvider, ioDispatcherProvider);
  }

  public static FriendsViewModel newInstance(FriendsInteractor interactor, Logger logger,
      CoroutineDispatcher ioDispatcher) {
    return new FriendsViewModel(interactor, logger, ioDispatcher);
  }
}
