/*
 * Builds EmailAuthHandler objects from an AuthInteractor, a Logger and an AuthErrorMapper. get()
 * resolves the three providers in that order and passes the results to the constructor, so every
 * call creates a new handler. Handlers of this type are what AuthHandlers_Factory pairs with a
 * Google sign-in handler.
 */
package com.ixtetra.feature.auth;

import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.auth.domain.AuthInteractor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmailAuthHandler_Factory implements Factory<EmailAuthHandler> {
  private final Provider<AuthInteractor> interactorProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * When this provider is AuthErrorMapper_Factory, each handler gets its own freshly made
   * AuthErrorMapper unless the binding is scoped.
   */
  private final Provider<AuthErrorMapper> errorMapperProvider;

  private EmailAuthHandler_Factory(Provider<AuthInteractor> interactorProvider,
      Provider<Logger> loggerProvider, Provider<AuthErrorMapper> errorMapperProvider) {
    this.interactorProvider = interactorProvider;
    this.loggerProvider = loggerProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public EmailAuthHandler get() {
    return newInstance(interactorProvider.get(), loggerProvider.get(), errorMapperProvider.get());
  }

  public static EmailAuthHandler_Factory create(Provider<AuthInteractor> interactorProvider,
      Provider<Logger> loggerProvider, Provider<AuthErrorMapper> errorMapperProvider) {
    return new EmailAuthHandler_Factory(interactorProvider, loggerProvider, errorMapperProvider);
  }

  public static EmailAuthHandler newInstance(AuthInteractor interactor, Logger logger,
      AuthErrorMapper errorMapper) {
    return new EmailAuthHandler(interactor, logger, errorMapper);
  }
}
