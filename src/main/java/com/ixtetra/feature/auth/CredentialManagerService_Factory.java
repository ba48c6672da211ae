/*
 * Builds CredentialManagerService objects from a Logger, a FirebaseAuthFactory, a
 * CredentialOperations and a FeatureFlagManager, which the constructor takes in that order. The
 * constructor only stores the providers. Each get() resolves all four in turn and returns a new
 * service, so nothing is obtained from the graph until a service is requested.
 */
package com.ixtetra.feature.auth;

import com.ixtetra.core.featureflags.FeatureFlagManager;
import com.ixtetra.core.types.FirebaseAuthFactory;
import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CredentialManagerService_Factory implements Factory<CredentialManagerService> {
  private final Provider<Logger> loggerProvider;

  private final Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider;

  /**
   * This provider can be CredentialOperations_Factory, which needs a Logger and a server client id
   * string. In that case resolving it may build a new CredentialOperations on every get().
   */
  private final Provider<CredentialOperations> credentialOperationsProvider;

  /**
   * Resolved at get() time like the others, so a feature flag manager is obtained only when a
   * service is actually requested.
   */
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  private CredentialManagerService_Factory(Provider<Logger> loggerProvider,
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<CredentialOperations> credentialOperationsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.firebaseAuthFactoryProvider = firebaseAuthFactoryProvider;
    this.credentialOperationsProvider = credentialOperationsProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public CredentialManagerService get() {
    return newInstance(loggerProvider.get(), firebaseAuthFactoryProvider.get(), credentialOperationsProvider.get(), featureFlagManagerProvider.get());
  }

  public static CredentialManagerService_Factory create(Provider<Logger> loggerProvider,
      Provider<FirebaseAuthFactory> firebaseAuthFactoryProvider,
      Provider<CredentialOperations> credentialOperationsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new CredentialManagerService_Factory(loggerProvider, firebaseAuthFactoryProvider, credentialOperationsProvider, featureFlagManagerProvider);
  }

  public static CredentialManagerService newInstance(Logger logger,
      FirebaseAuthFactory firebaseAuthFactory, CredentialOperations credentialOperations,
      FeatureFlagManager featureFlagManager) {
    return new CredentialManagerService(logger, firebaseAuthFactory, credentialOperations, featureFlagManager);
  }
}
