/*
 * Builds FriendSearchAndStatusHandler instances from Firestore, AuthClient, Logger and
 * FriendSearchHandler providers. It needs the same three base types that
 * FriendSearchHandler_Factory uses, plus a FriendSearchHandler. Resolving one of these handlers
 * therefore also resolves a search handler through its provider. create stores the providers, and
 * get resolves them and delegates to newInstance.
 */
package com.ixtetra.core.data.friends;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.util.Logger;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendSearchAndStatusHandler_Factory implements Factory<FriendSearchAndStatusHandler> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Provider of an already built FriendSearchHandler. Whether that handler shares Firestore or
   * AuthClient with this one depends on how the provider is bound.
   */
  private final Provider<FriendSearchHandler> friendSearchHandlerProvider;

  private FriendSearchAndStatusHandler_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider,
      Provider<FriendSearchHandler> friendSearchHandlerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
    this.friendSearchHandlerProvider = friendSearchHandlerProvider;
  }

  @Override
  public FriendSearchAndStatusHandler get() {
    // Providers are read in declaration order on every call. The search handler is obtained last,
    // after the other three.
    return newInstance(firestoreProvider.get(), authClientProvider.get(), loggerProvider.get(), friendSearchHandlerProvider.get());
  }

  public static FriendSearchAndStatusHandler_Factory create(
      Provider<FirebaseFirestore> firestoreProvider, Provider<AuthClient> authClientProvider,
      Provider<Logger> loggerProvider,
      Provider<FriendSearchHandler> friendSearchHandlerProvider) {
    return new FriendSearchAndStatusHandler_Factory(firestoreProvider, authClientProvider, loggerProvider, friendSearchHandlerProvider);
  }

  public static FriendSearchAndStatusHandler newInstance(FirebaseFirestore firestore,
      AuthClient authClient, Logger logger, FriendSearchHandler friendSearchHandler) {
    // The search handler is the last constructor argument, matching the order in get.
    return new FriendSearchAndStatusHandler(firestore, authClient, logger, friendSearchHandler);
  }
}
