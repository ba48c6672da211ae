/*
 * Builds NetworkConfig values for Dagger from five separately injected settings: a base URL, three
 * timeouts and a logging flag. create() only stores the five providers. get() pulls one value from
 * each and hands them to newInstance(), which calls the NetworkConfig constructor, and which can
 * also be called directly with plain values.
 */
package com.ixtetra.core.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkConfig_Factory implements Factory<NetworkConfig> {
  private final Provider<String> baseUrlProvider;

  private final Provider<Long> connectTimeoutProvider;

  private final Provider<Long> readTimeoutProvider;

  private final Provider<Long> writeTimeoutProvider;

  private final Provider<Boolean> enableLoggingProvider;

  private NetworkConfig_Factory(Provider<String> baseUrlProvider,
      Provider<Long> connectTimeoutProvider, Provider<Long> readTimeoutProvider,
      Provider<Long> writeTimeoutProvider, Provider<Boolean> enableLoggingProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.connectTimeoutProvider = connectTimeoutProvider;
    this.readTimeoutProvider = readTimeoutProvider;
    this.writeTimeoutProvider = writeTimeoutProvider;
    this.enableLoggingProvider = enableLoggingProvider;
  }

  @Override
  public NetworkConfig get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor order.
    // The three Long values and the Boolean are unboxed here, so a provider that returns null
    // throws NullPointerException before NetworkConfig is built.
    return newInstance(baseUrlProvider.get(), connectTimeoutProvider.get(), readTimeoutProvider.get(), writeTimeoutProvider.get(), enableLoggingProvider.get());
  }

  public static NetworkConfig_Factory create(Provider<String> baseUrlProvider,
      Provider<Long> connectTimeoutProvider, Provider<Long> readTimeoutProvider,
      Provider<Long> writeTimeoutProvider, Provider<Boolean> enableLoggingProvider) {
    return new NetworkConfig_Factory(baseUrlProvider, connectTimeoutProvider, readTimeoutProvider, writeTimeoutProvider, enableLoggingProvider);
  }

  public static NetworkConfig newInstance(String baseUrl, long connectTimeout, long readTimeout,
      long writeTimeout, boolean enableLogging) {
    return new NetworkConfig(baseUrl, connectTimeout, readTimeout, writeTimeout, enableLogging);
  }
}
