/*
 * Supplies FirebaseStateObserver instances from a FirebaseManager, an AuthClient and a Logger.
 * Each get call reads the three providers in that order and builds a new observer through
 * newInstance. The factory keeps no observer, so two get calls return two distinct observers.
 */
package com.ixtetra.feature.home.interactor;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.firebase.FirebaseManager;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseStateObserver_Factory implements Factory<FirebaseStateObserver> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  private FirebaseStateObserver_Factory(Provider<FirebaseManager> firebaseManagerProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FirebaseStateObserver get() {
    // Provider values are requested when each observer is built, not stored in the factory. A
    // provider that returns a new object on each call therefore gives each observer its own
    // FirebaseManager and AuthClient.
    return newInstance(firebaseManagerProvider.get(), authClientProvider.get(), loggerProvider.get());
  }

  public static FirebaseStateObserver_Factory create(
      Provider<FirebaseManager> firebaseManagerProvider, Provider<AuthClient> authClientProvider,
      Provider<Logger> loggerProvider) {
    return new FirebaseStateObserver_Factory(firebaseManagerProvider, authClientProvider, loggerProvider);
  }

  public static FirebaseStateObserver newInstance(FirebaseManager firebaseManager,
      AuthClient authClient, Logger logger) {
    return new FirebaseStateObserver(firebaseManager, authClient, logger);
  }
}
