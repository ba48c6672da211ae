/*
 * Builds a FirebaseRemoteConfigClient around a FirebaseRemoteConfig taken from one provider and
 * keeps no client itself. create() wraps the provider, and each get() pulls a config object and
 * hands it to newInstance(), which calls the client's constructor. No null check is made here.
 */
package com.ixtetra.app.core.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseRemoteConfigClient_Factory implements Factory<FirebaseRemoteConfigClient> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private FirebaseRemoteConfigClient_Factory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FirebaseRemoteConfigClient get() {
    // Asks the provider again on every call, so whether clients share a config depends on that
    // provider.
    return newInstance(remoteConfigProvider.get());
  }

  public static FirebaseRemoteConfigClient_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new FirebaseRemoteConfigClient_Factory(remoteConfigProvider);
  }

  /**
   * Static, so a caller that already holds a FirebaseRemoteConfig can build the client without any
   * provider.
   */
  public static FirebaseRemoteConfigClient newInstance(FirebaseRemoteConfig remoteConfig) {
    return new FirebaseRemoteConfigClient(remoteConfig);
  }
}
