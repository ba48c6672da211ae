/*
 * Bundles four inputs for the auth view model into one AuthViewModelDependencies: AuthHandlers,
 * AuthStateDependencies, an AuthInteractor and a Logger. The constructor only stores the
 * providers. get() resolves all four in declaration order and hands them to newInstance, so every
 * call yields a new bundle built from whatever the providers return at that moment.
 */
package com.ixtetra.feature.auth;

import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.auth.domain.AuthInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthViewModelDependencies_Factory implements Factory<AuthViewModelDependencies> {
  private final Provider<AuthHandlers> handlersProvider;

  /**
   * AuthStateDependencies is itself built from a manager and a provider, so resolving this
   * provider may trigger further construction down that chain.
   */
  private final Provider<AuthStateDependencies> authStateDependenciesProvider;

  private final Provider<AuthInteractor> interactorProvider;

  private final Provider<Logger> loggerProvider;

  private AuthViewModelDependencies_Factory(Provider<AuthHandlers> handlersProvider,
      Provider<AuthStateDependencies> authStateDependenciesProvider,
      Provider<AuthInteractor> interactorProvider, Provider<Logger> loggerProvider) {
    this.handlersProvider = handlersProvider;
    this.authStateDependenciesProvider = authStateDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AuthViewModelDependencies get() {
    // Nothing is cached, so every repeated get() call repeats all four lookups.
    return newInstance(handlersProvider.get(), authStateDependenciesProvider.get(), interactorProvider.get(), loggerProvider.get());
  }

  public static AuthViewModelDependencies_Factory create(Provider<AuthHandlers> handlersProvider,
      Provider<AuthStateDependencies> authStateDependenciesProvider,
      Provider<AuthInteractor> interactorProvider, Provider<Logger> loggerProvider) {
    return new AuthViewModelDependencies_Factory(handlersProvider, authStateDependenciesProvider, interactorProvider, loggerProvider);
  }

  public static AuthViewModelDependencies newInstance(AuthHandlers handlers,
      AuthStateDependencies authStateDependencies, AuthInteractor interactor, Logger logger) {
    return new AuthViewModelDependencies(handlers, authStateDependencies, interactor, logger);
  }
}
