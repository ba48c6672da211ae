/*
 * Builds BlockedFriendsHandler instances from Firestore, AuthClient and Logger providers. The
 * static create method stores the three providers. get resolves them in order and passes the
 * values to newInstance, so every caller sees the same construction path whether or not it goes
 * through providers.
 */
package com.ixtetra.core.data.friends;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.util.Logger;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BlockedFriendsHandler_Factory implements Factory<BlockedFriendsHandler> {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  private BlockedFriendsHandler_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public BlockedFriendsHandler get() {
    // Each call gets fresh values from all three providers and returns a new handler. Any sharing
    // of the Firestore or AuthClient instances between handlers comes only from the providers.
    return newInstance(firestoreProvider.get(), authClientProvider.get(), loggerProvider.get());
  }

  public static BlockedFriendsHandler_Factory create(Provider<FirebaseFirestore> firestoreProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider) {
    return new BlockedFriendsHandler_Factory(firestoreProvider, authClientProvider, loggerProvider);
  }

  /**
   * Argument order is firestore, authClient, logger, matching the provider order used in get.
   */
  public static BlockedFriendsHandler newInstance(FirebaseFirestore firestore,
      AuthClient authClient, Logger logger) {
    return new BlockedFriendsHandler(firestore, authClient, logger);
  }
}
