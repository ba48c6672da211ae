/*
 * Builds CredentialOperations from a Logger and a String server client id. get() resolves the
 * logger, then the id, and passes both to the constructor, returning a new object on every call.
 */
package com.ixtetra.feature.auth;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CredentialOperations_Factory implements Factory<CredentialOperations> {
  private final Provider<Logger> loggerProvider;

  /**
   * A plain String binding whose value is fetched afresh on each get() rather than captured when
   * the factory is created.
   */
  private final Provider<String> googleServerClientIdProvider;

  private CredentialOperations_Factory(Provider<Logger> loggerProvider,
      Provider<String> googleServerClientIdProvider) {
    this.loggerProvider = loggerProvider;
    this.googleServerClientIdProvider = googleServerClientIdProvider;
  }

  @Override
  public CredentialOperations get() {
    return newInstance(loggerProvider.get(), googleServerClientIdProvider.get());
  }

  public static CredentialOperations_Factory create(Provider<Logger> loggerProvider,
      Provider<String> googleServerClientIdProvider) {
    return new CredentialOperations_Factory(loggerProvider, googleServerClientIdProvider);
  }

  public static CredentialOperations newInstance(Logger logger, String googleServerClientId) {
    return new CredentialOperations(logger, googleServerClientId);
  }
}
