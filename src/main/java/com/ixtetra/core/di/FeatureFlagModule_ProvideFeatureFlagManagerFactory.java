/*
 * Supplies the FeatureFlagManager that FeatureFlagModule assembles from seven collaborators: the
 * remote config, a logger, an error handler, default flags, a rollout manager, an initializer and
 * a value handler. create() stores one provider per collaborator, get() resolves all seven and
 * passes them to the static provideFeatureFlagManager, and that method forwards to the module and
 * rejects a null result. The parameter order of the constructor, create(), get() and
 * provideFeatureFlagManager must stay aligned. Each parameter has a distinct type, so a mismatch
 * fails to compile instead of swapping values.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.featureflags.DefaultFeatureFlags;
import com.ixtetra.core.featureflags.FeatureFlagErrorHandler;
import com.ixtetra.core.featureflags.FeatureFlagInitializer;
import com.ixtetra.core.featureflags.FeatureFlagManager;
import com.ixtetra.core.featureflags.FeatureFlagRolloutManager;
import com.ixtetra.core.featureflags.FeatureFlagValueHandler;
import com.ixtetra.core.util.Logger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeatureFlagModule_ProvideFeatureFlagManagerFactory implements Factory<FeatureFlagManager> {
  /**
   * The providers are only held, not resolved, so no collaborator is built until get() runs.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<FeatureFlagErrorHandler> errorHandlerProvider;

  private final Provider<DefaultFeatureFlags> defaultFlagsProvider;

  private final Provider<FeatureFlagRolloutManager> rolloutManagerProvider;

  private final Provider<FeatureFlagInitializer> initializerProvider;

  private final Provider<FeatureFlagValueHandler> valueHandlerProvider;

  private FeatureFlagModule_ProvideFeatureFlagManagerFactory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Logger> loggerProvider,
      Provider<FeatureFlagErrorHandler> errorHandlerProvider,
      Provider<DefaultFeatureFlags> defaultFlagsProvider,
      Provider<FeatureFlagRolloutManager> rolloutManagerProvider,
      Provider<FeatureFlagInitializer> initializerProvider,
      Provider<FeatureFlagValueHandler> valueHandlerProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.loggerProvider = loggerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.defaultFlagsProvider = defaultFlagsProvider;
    this.rolloutManagerProvider = rolloutManagerProvider;
    this.initializerProvider = initializerProvider;
    this.valueHandlerProvider = valueHandlerProvider;
  }

  @Override
  public FeatureFlagManager get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // from remote config to value handler. If one throws, the later ones are never called and no
    // manager is built.
    return provideFeatureFlagManager(remoteConfigProvider.get(), loggerProvider.get(), errorHandlerProvider.get(), defaultFlagsProvider.get(), rolloutManagerProvider.get(), initializerProvider.get(), valueHandlerProvider.get());
  }

  public static FeatureFlagModule_ProvideFeatureFlagManagerFactory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Logger> loggerProvider,
      Provider<FeatureFlagErrorHandler> errorHandlerProvider,
      Provider<DefaultFeatureFlags> defaultFlagsProvider,
      Provider<FeatureFlagRolloutManager> rolloutManagerProvider,
      Provider<FeatureFlagInitializer> initializerProvider,
      Provider<FeatureFlagValueHandler> valueHandlerProvider) {
    return new FeatureFlagModule_ProvideFeatureFlagManagerFactory(remoteConfigProvider, loggerProvider, errorHandlerProvider, defaultFlagsProvider, rolloutManagerProvider, initializerProvider, valueHandlerProvider);
  }

  public static FeatureFlagManager provideFeatureFlagManager(
      FirebaseRemoteConfig remoteConfig, Logger logger, FeatureFlagErrorHandler errorHandler,
      DefaultFeatureFlags defaultFlags, FeatureFlagRolloutManager rolloutManager,
      FeatureFlagInitializer initializer, FeatureFlagValueHandler valueHandler) {
    // A null manager from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.INSTANCE.provideFeatureFlagManager(remoteConfig, logger, errorHandler, defaultFlags, rolloutManager, initializer, valueHandler));
  }
}
