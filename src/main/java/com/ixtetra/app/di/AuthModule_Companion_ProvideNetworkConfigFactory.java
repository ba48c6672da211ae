/*
 * Supplies the NetworkConfig built by AuthModule.Companion, rejecting a null result. The factory
 * is stateless, so create() always returns the same instance.
 */
package com.ixtetra.app.di;

import com.ixtetra.core.di.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_Companion_ProvideNetworkConfigFactory implements Factory<NetworkConfig> {
  @Override
  public NetworkConfig get() {
    return provideNetworkConfig();
  }

  public static AuthModule_Companion_ProvideNetworkConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkConfig provideNetworkConfig() {
    // Each call asks the module again, so any caching of the config is up to the module method.
    return Preconditions.checkNotNullFromProvides(AuthModule.Companion.provideNetworkConfig());
  }

  /**
   * The holder class delays building the singleton until create() first touches it.
   */
  private static final class InstanceHolder {
    static final AuthModule_Companion_ProvideNetworkConfigFactory INSTANCE = new AuthModule_Companion_ProvideNetworkConfigFactory();
  }
}
