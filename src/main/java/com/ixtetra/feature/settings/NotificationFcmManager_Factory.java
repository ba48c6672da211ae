/*
 * Builds NotificationFcmManager instances for Dagger from providers of a Firestore client, an auth
 * client, a logger and an IO coroutine dispatcher. create only stores the four providers. Each get
 * resolves them in constructor order and forwards them to newInstance, which calls the constructor
 * directly. Because get resolves every provider on each call, whether the Firestore and auth
 * instances are shared is decided by their own bindings.
 */
package com.ixtetra.feature.settings;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.util.Logger;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationFcmManager_Factory implements Factory<NotificationFcmManager> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The dispatcher is named for IO work, but the one actually used is whatever binding is passed
   * to create.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private NotificationFcmManager_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NotificationFcmManager get() {
    // Every argument has a distinct type, so the compiler rejects a wrong order.
    return newInstance(firestoreProvider.get(), authClientProvider.get(), loggerProvider.get(), ioDispatcherProvider.get());
  }

  public static NotificationFcmManager_Factory create(
      Provider<FirebaseFirestore> firestoreProvider, Provider<AuthClient> authClientProvider,
      Provider<Logger> loggerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NotificationFcmManager_Factory(firestoreProvider, authClientProvider, loggerProvider, ioDispatcherProvider);
  }

  public static NotificationFcmManager newInstance(FirebaseFirestore firestore,
      AuthClient authClient, Logger logger, CoroutineDispatcher ioDispatcher) {
    return new NotificationFcmManager(firestore, authClient, logger, ioDispatcher);
  }
}
