/*
 * Builds QuietHoursManager from a FirebaseFirestore instance, an AuthClient, a Logger and a
 * CoroutineDispatcher, each read from its Dagger provider when get() runs. The constructor is
 * private, so create() is the only way to get the factory. newInstance() does the same
 * construction from objects already in hand. Every get() builds a new QuietHoursManager; whether
 * the Firestore or auth objects are shared depends on their own bindings.
 */
package com.ixtetra.feature.settings;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.util.Logger;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class QuietHoursManager_Factory implements Factory<QuietHoursManager> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private QuietHoursManager_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public QuietHoursManager get() {
    // Providers are queried, and their results passed, in the order Firestore, auth client,
    // logger, dispatcher, which matches the constructor parameters.
    return newInstance(firestoreProvider.get(), authClientProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static QuietHoursManager_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new QuietHoursManager_Factory(firestoreProvider, authClientProvider, loggerProvider, ioDispatcherProvider);
  }

  public static QuietHoursManager newInstance(FirebaseFirestore firestore, AuthClient authClient,
      Logger logger, CoroutineDispatcher ioDispatcher) {
    return new QuietHoursManager(firestore, authClient, logger, ioDispatcher);
  }
}
