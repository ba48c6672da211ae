/*
 * Creates BumpsViewModel instances for Dagger from bump use cases, a location update repository,
 * the auth client, a logger and a coroutine dispatcher. create stores a provider for each of
 * these. get reads all of them on every call and passes them to newInstance, which invokes the
 * view model constructor. Because nothing is cached, reusing one view model across calls is left
 * to whoever calls get.
 */
package com.ixtetra.feature.bumps;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.data.location.LocationUpdateRepository;
import com.ixtetra.core.domain.usecase.BumpUseCases;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BumpsViewModel_Factory implements Factory<BumpsViewModel> {
  private final Provider<BumpUseCases> bumpUseCasesProvider;

  private final Provider<LocationUpdateRepository> locationUpdateRepositoryProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The dispatcher arrives through a provider, so the binding decides which CoroutineDispatcher
   * the view model's work runs on.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private BumpsViewModel_Factory(Provider<BumpUseCases> bumpUseCasesProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<AuthClient> authClientProvider,
      Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.bumpUseCasesProvider = bumpUseCasesProvider;
    this.locationUpdateRepositoryProvider = locationUpdateRepositoryProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BumpsViewModel get() {
    return newInstance(bumpUseCasesProvider.get(), locationUpdateRepositoryProvider.get(), authClientProvider.get(), loggerProvider.get(), dispatcherProvider.get());
  }

  public static BumpsViewModel_Factory create(
      Provider<BumpUseCases> bumpUseCasesProvider,
      Provider<LocationUpdateRepository> locationUpdateRepositoryProvider,
      Provider<AuthClient> authClientProvider,
      Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BumpsViewModel_Factory(bumpUseCasesProvider, locationUpdateRepositoryProvider, authClientProvider, loggerProvider, dispatcherProvider);
  }

  /**
   * Direct construction path; the arguments follow the view model constructor's order.
   */
  public static BumpsViewModel newInstance(BumpUseCases bumpUseCases,
      LocationUpdateRepository locationUpdateRepository, AuthClient authClient, Logger logger,
      CoroutineDispatcher dispatcher) {
    return new BumpsViewModel(bumpUseCases, locationUpdateRepository, authClient, logger, dispatcher);
  }
}
