/*
 * Builds AuthServiceImpl objects from four providers: a FirebaseAuthFactory, a GoogleSignInClient,
 * a Logger and an ICredentialManagerService. The providers stay unresolved until get(), which
 * fetches one value from each in that order and passes them to newInstance, which only calls the
 * constructor. Nothing is cached here, so each get() returns a separate AuthServiceImpl; whether
 * one instance is shared depends on how the surrounding component scopes this binding.
 */
package com.ixtetra.feature.auth;

import com.ixtetra.core.types.FirebaseAuthFactory;
import com.ixtetra.core.util.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthServiceImpl_Factory implements Factory<AuthServiceImpl> {
  private final Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider;

  private final Provider<GoogleSignInClient> googleClientProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Typed by the interface ICredentialManagerService, so the service receives whichever
   * implementation is bound to that interface.
   */
  private final Provider<ICredentialManagerService> credentialManagerServiceProvider;

  private AuthServiceImpl_Factory(Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<GoogleSignInClient> googleClientProvider, Provider<Logger> loggerProvider,
      Provider<ICredentialManagerService> credentialManagerServiceProvider) {
    this.firebaseAuthFactoryProvider = firebaseAuthFactoryProvider;
    this.googleClientProvider = googleClientProvider;
    this.loggerProvider = loggerProvider;
    this.credentialManagerServiceProvider = credentialManagerServiceProvider;
  }

  @Override
  public AuthServiceImpl get() {
    // An exception thrown inside any provider propagates out of get() unchanged.
    return newInstance(firebaseAuthFactoryProvider.get(), googleClientProvider.get(), loggerProvider.get(), credentialManagerServiceProvider.get());
  }

  public static AuthServiceImpl_Factory create(
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<GoogleSignInClient> googleClientProvider, Provider<Logger> loggerProvider,
      Provider<ICredentialManagerService> credentialManagerServiceProvider) {
    return new AuthServiceImpl_Factory(firebaseAuthFactoryProvider, googleClientProvider, loggerProvider, credentialManagerServiceProvider);
  }

  public static AuthServiceImpl newInstance(FirebaseAuthFactory firebaseAuthFactory,
      GoogleSignInClient googleClient, Logger logger,
      ICredentialManagerService credentialManagerService) {
    return new AuthServiceImpl(firebaseAuthFactory, googleClient, logger, credentialManagerService);
  }
}
