/*
 * Supplies FriendProfileHandler instances from a Cloud Functions provider and a Logger provider.
 * create stores both providers, and get resolves them in that order before delegating to
 * newInstance.
 */
package com.ixtetra.core.data.friends;

import com.ixtetra.core.util.Logger;
import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendProfileHandler_Factory implements Factory<FriendProfileHandler> {
  private final Provider<FirebaseFunctions> functionsProvider;

  private final Provider<Logger> loggerProvider;

  private FriendProfileHandler_Factory(Provider<FirebaseFunctions> functionsProvider,
      Provider<Logger> loggerProvider) {
    this.functionsProvider = functionsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FriendProfileHandler get() {
    // Both providers are asked again on every call, and a new handler is returned. The factory
    // itself caches nothing, so any sharing depends on the providers.
    return newInstance(functionsProvider.get(), loggerProvider.get());
  }

  public static FriendProfileHandler_Factory create(
      Provider<FirebaseFunctions> functionsProvider, Provider<Logger> loggerProvider) {
    return new FriendProfileHandler_Factory(functionsProvider, loggerProvider);
  }

  public static FriendProfileHandler newInstance(FirebaseFunctions functions, Logger logger) {
    return new FriendProfileHandler(functions, logger);
  }
}
