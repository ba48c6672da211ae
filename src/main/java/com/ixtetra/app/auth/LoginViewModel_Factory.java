/*
 * Builds a LoginViewModel from a GoogleAuthClient provider and a Logger provider and keeps no
 * instance itself. create() stores the two providers once, and each get() asks both for a value
 * and passes them to newInstance(), which calls the constructor directly.
 */
package com.ixtetra.app.auth;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<GoogleAuthClient> authProvider;

  private final Provider<Logger> loggerProvider;

  private LoginViewModel_Factory(Provider<GoogleAuthClient> authProvider,
      Provider<Logger> loggerProvider) {
    this.authProvider = authProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoginViewModel get() {
    // The auth client is requested before the logger, so any setup done by the auth provider
    // happens first.
    return newInstance(authProvider.get(), loggerProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<GoogleAuthClient> authProvider,
      Provider<Logger> loggerProvider) {
    return new LoginViewModel_Factory(authProvider, loggerProvider);
  }

  /**
   * Static so that code can build the view model without a factory or providers.
   */
  public static LoginViewModel newInstance(GoogleAuthClient auth, Logger logger) {
    return new LoginViewModel(auth, logger);
  }
}
