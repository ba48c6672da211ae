/*
 * Supplies FeatureFlagModule's FirebaseRemoteConfig through a single lazily created factory
 * instance that has no dependencies of its own.
 */
package com.ixtetra.core.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureFlagModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    // Each get() calls the module again, and this factory does not hold on to the returned object.
    return provideFirebaseRemoteConfig();
  }

  public static FeatureFlagModule_ProvideFirebaseRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(FeatureFlagModule.INSTANCE.provideFirebaseRemoteConfig());
  }

  private static final class InstanceHolder {
    static final FeatureFlagModule_ProvideFirebaseRemoteConfigFactory INSTANCE = new FeatureFlagModule_ProvideFirebaseRemoteConfigFactory();
  }
}
