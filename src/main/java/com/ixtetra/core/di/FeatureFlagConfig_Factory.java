/*
 * Builds FeatureFlagConfig objects for Dagger from a FirebaseRemoteConfig, a Logger and a map of
 * default flag values keyed by String. get() takes one value from each provider, in that order,
 * and passes them to newInstance, which calls the FeatureFlagConfig constructor directly.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.util.Logger;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class FeatureFlagConfig_Factory implements Factory<FeatureFlagConfig> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * The wildcard value type lets one map hold defaults of mixed types.
   */
  private final Provider<Map<String, ?>> defaultFlagsProvider;

  private FeatureFlagConfig_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<Logger> loggerProvider, Provider<Map<String, ?>> defaultFlagsProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.loggerProvider = loggerProvider;
    this.defaultFlagsProvider = defaultFlagsProvider;
  }

  @Override
  public FeatureFlagConfig get() {
    return newInstance(remoteConfigProvider.get(), loggerProvider.get(), defaultFlagsProvider.get());
  }

  public static FeatureFlagConfig_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Logger> loggerProvider,
      Provider<Map<String, ?>> defaultFlagsProvider) {
    return new FeatureFlagConfig_Factory(remoteConfigProvider, loggerProvider, defaultFlagsProvider);
  }

  /**
   * Nothing is null-checked here, unlike the module-backed factories, so whatever the providers
   * return, null included, reaches the constructor.
   */
  public static FeatureFlagConfig newInstance(FirebaseRemoteConfig remoteConfig, Logger logger,
      Map<String, ?> defaultFlags) {
    return new FeatureFlagConfig(remoteConfig, logger, defaultFlags);
  }
}
