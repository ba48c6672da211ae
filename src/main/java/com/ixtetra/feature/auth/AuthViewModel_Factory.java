/*
 * Builds AuthViewModel objects from an AuthViewModelDependencies bundle and a CoroutineDispatcher.
 * Each get() resolves the bundle, then the dispatcher, and constructs a new view model, so two
 * calls yield two view models.
 */
package com.ixtetra.feature.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthViewModelDependencies> depsProvider;

  /**
   * The view model is handed whatever dispatcher the graph binds to CoroutineDispatcher instead of
   * choosing one itself.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private AuthViewModel_Factory(Provider<AuthViewModelDependencies> depsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.depsProvider = depsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AuthViewModel get() {
    return newInstance(depsProvider.get(), dispatcherProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthViewModelDependencies> depsProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuthViewModel_Factory(depsProvider, dispatcherProvider);
  }

  public static AuthViewModel newInstance(AuthViewModelDependencies deps,
      CoroutineDispatcher dispatcher) {
    return new AuthViewModel(deps, dispatcher);
  }
}
