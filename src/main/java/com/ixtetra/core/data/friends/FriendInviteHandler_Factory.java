/*
 * Builds FriendInviteHandler instances from four providers: Cloud Functions, Firestore, AuthClient
 * and Logger. The static create method records the providers. get resolves each one and forwards
 * the values to newInstance. This is the only friends handler shown here that takes both the
 * Functions and the Firestore clients.
 */
package com.ixtetra.core.data.friends;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.util.Logger;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendInviteHandler_Factory implements Factory<FriendInviteHandler> {
  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  private FriendInviteHandler_Factory(Provider<FirebaseFunctions> functionsProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<AuthClient> authClientProvider,
      Provider<Logger> loggerProvider) {
    this.functionsProvider = functionsProvider;
    this.firestoreProvider = firestoreProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FriendInviteHandler get() {
    // Java evaluates these arguments left to right, so the providers are called in the order
    // functions, firestore, authClient, logger. They are called on every request, and a new
    // handler is returned each time.
    return newInstance(functionsProvider.get(), firestoreProvider.get(), authClientProvider.get(), loggerProvider.get());
  }

  public static FriendInviteHandler_Factory create(Provider<FirebaseFunctions> functionsProvider,
      Provider<FirebaseFirestore> firestoreProvider, Provider<AuthClient> authClientProvider,
      Provider<Logger> loggerProvider) {
    return new FriendInviteHandler_Factory(functionsProvider, firestoreProvider, authClientProvider, loggerProvider);
  }

  /**
   * Parameter order is fixed and must match the order used in get. Swapping same-typed arguments
   * elsewhere would still compile, but it cannot happen here because all four types differ.
   */
  public static FriendInviteHandler newInstance(FirebaseFunctions functions,
      FirebaseFirestore firestore, AuthClient authClient, Logger logger) {
    return new FriendInviteHandler(functions, firestore, authClient, logger);
  }
}
