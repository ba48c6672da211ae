/*
 * Yields a Retrofit by pulling an HttpClientFactory from its provider and passing it to
 * NetworkModule's provideRetrofit. NetworkModule_ProvidePushApiFactory takes a Retrofit provider,
 * so this factory can feed it, giving a chain from HTTP client to push API.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.network.HttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  /**
   * Read on every get, not at construction, so a provider that builds new objects yields a new
   * client factory for each Retrofit.
   */
  private final Provider<HttpClientFactory> httpClientFactoryProvider;

  private NetworkModule_ProvideRetrofitFactory(Provider<HttpClientFactory> httpClientFactoryProvider) {
    this.httpClientFactoryProvider = httpClientFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(httpClientFactoryProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<HttpClientFactory> httpClientFactoryProvider) {
    return new NetworkModule_ProvideRetrofitFactory(httpClientFactoryProvider);
  }

  /**
   * Only the module's result is null-checked; the HttpClientFactory argument is passed on without
   * any check here.
   */
  public static Retrofit provideRetrofit(HttpClientFactory httpClientFactory) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(httpClientFactory));
  }
}
