/*
 * Assembles AuthHandlers from an EmailAuthHandler and a GoogleSignInHandler. get() resolves both
 * providers, email first, and newInstance passes them to the AuthHandlers constructor in that
 * order. Each get() therefore builds a new AuthHandlers around whatever objects the providers
 * return.
 */
package com.ixtetra.feature.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthHandlers_Factory implements Factory<AuthHandlers> {
  private final Provider<EmailAuthHandler> emailProvider;

  private final Provider<GoogleSignInHandler> googleProvider;

  private AuthHandlers_Factory(Provider<EmailAuthHandler> emailProvider,
      Provider<GoogleSignInHandler> googleProvider) {
    this.emailProvider = emailProvider;
    this.googleProvider = googleProvider;
  }

  @Override
  public AuthHandlers get() {
    return newInstance(emailProvider.get(), googleProvider.get());
  }

  public static AuthHandlers_Factory create(Provider<EmailAuthHandler> emailProvider,
      Provider<GoogleSignInHandler> googleProvider) {
    return new AuthHandlers_Factory(emailProvider, googleProvider);
  }

  public static AuthHandlers newInstance(EmailAuthHandler email, GoogleSignInHandler google) {
    return new AuthHandlers(email, google);
  }
}
