/*
 * Builds FriendsRepositoryDependencies from a Firebase bundle, a handlers bundle, an AuthClient
 * and a Logger. This is the level where the FriendsFirebaseDependencies and
 * FriendsHandlerDependencies bundles are combined. The result is the only input that
 * FriendsRepositoryImpl_Factory needs.
 */
package com.ixtetra.core.data.friends;

import com.ixtetra.core.data.auth.AuthClient;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendsRepositoryDependencies_Factory implements Factory<FriendsRepositoryDependencies> {
  private final Provider<FriendsFirebaseDependencies> firebaseProvider;

  private final Provider<FriendsHandlerDependencies> handlersProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<Logger> loggerProvider;

  private FriendsRepositoryDependencies_Factory(
      Provider<FriendsFirebaseDependencies> firebaseProvider,
      Provider<FriendsHandlerDependencies> handlersProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider) {
    this.firebaseProvider = firebaseProvider;
    this.handlersProvider = handlersProvider;
    this.authClientProvider = authClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FriendsRepositoryDependencies get() {
    // Providers are resolved in the order firebase, handlers, authClient, logger. Resolving
    // handlers can pull in all six friends handlers, so one call may construct many objects.
    return newInstance(firebaseProvider.get(), handlersProvider.get(), authClientProvider.get(), loggerProvider.get());
  }

  public static FriendsRepositoryDependencies_Factory create(
      Provider<FriendsFirebaseDependencies> firebaseProvider,
      Provider<FriendsHandlerDependencies> handlersProvider,
      Provider<AuthClient> authClientProvider, Provider<Logger> loggerProvider) {
    return new FriendsRepositoryDependencies_Factory(firebaseProvider, handlersProvider, authClientProvider, loggerProvider);
  }

  public static FriendsRepositoryDependencies newInstance(FriendsFirebaseDependencies firebase,
      FriendsHandlerDependencies handlers, AuthClient authClient, Logger logger) {
    // Constructor argument order must match the provider order used in get.
    return new FriendsRepositoryDependencies(firebase, handlers, authClient, logger);
  }
}
