/*
 * Builds GoogleSignInHandler objects for a Dagger object graph. create wraps four dependency
 * providers in a factory, and each get call pulls one value from every provider and passes them to
 * newInstance, which calls the handler's constructor. Nothing is cached here, so every get call
 * yields a new handler. Whether the dependencies themselves are shared depends on how their own
 * providers are bound.
 */
package com.ixtetra.feature.auth;

import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.auth.domain.AuthInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleSignInHandler_Factory implements Factory<GoogleSignInHandler> {
  private final Provider<AuthInteractor> interactorProvider;

  private final Provider<GoogleSignInState> googleSignInStateProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<AuthErrorMapper> errorMapperProvider;

  /**
   * Private so callers go through create; the providers are stored unchanged and are only read
   * when get runs.
   */
  private GoogleSignInHandler_Factory(Provider<AuthInteractor> interactorProvider,
      Provider<GoogleSignInState> googleSignInStateProvider,
      Provider<Logger> loggerProvider,
      Provider<AuthErrorMapper> errorMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.googleSignInStateProvider = googleSignInStateProvider;
    this.loggerProvider = loggerProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public GoogleSignInHandler get() {
    return newInstance(interactorProvider.get(), googleSignInStateProvider.get(), loggerProvider.get(), errorMapperProvider.get());
  }

  public static GoogleSignInHandler_Factory create(
      Provider<AuthInteractor> interactorProvider,
      Provider<GoogleSignInState> googleSignInStateProvider,
      Provider<Logger> loggerProvider,
      Provider<AuthErrorMapper> errorMapperProvider) {
    return new GoogleSignInHandler_Factory(interactorProvider, googleSignInStateProvider, loggerProvider, errorMapperProvider);
  }

  /**
   * Builds a handler directly when the four dependencies are already at hand, with no providers
   * involved.
   */
  public static GoogleSignInHandler newInstance(AuthInteractor interactor,
      GoogleSignInState googleSignInState, Logger logger, AuthErrorMapper errorMapper) {
    return new GoogleSignInHandler(interactor, googleSignInState, logger, errorMapper);
  }
}
