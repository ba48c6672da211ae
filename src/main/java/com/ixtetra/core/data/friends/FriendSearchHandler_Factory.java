/*
 * Supplies FriendSearchHandler instances from Firestore, AuthClient and Logger providers. create
 * stores the providers, and get resolves each one and hands the values to newInstance. The result
 * is one of the inputs that FriendSearchAndStatusHandler_Factory accepts.
 */
package com.ixtetra.core.data.friends;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.util.Logger;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendSearchHandler_Factory implements Factory<FriendSearchHandler> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  private FriendSearchHandler_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FriendSearchHandler get() {
    // All three providers are called on every request, and a new search handler is returned each
    // time.
    return newInstance(firestoreProvider.get(), authClientProvider.get(), loggerProvider.get());
  }

  public static FriendSearchHandler_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider) {
    return new FriendSearchHandler_Factory(firestoreProvider, authClientProvider, loggerProvider);
  }

  /**
   * Static, so a search handler can be built from ready objects without creating this factory.
   */
  public static FriendSearchHandler newInstance(FirebaseFirestore firestore, AuthClient authClient,
      Logger logger) {
    return new FriendSearchHandler(firestore, authClient, logger);
  }
}
