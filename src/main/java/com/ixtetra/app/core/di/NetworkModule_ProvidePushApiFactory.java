/*
 * Produces a PushApi by taking a Retrofit from the held provider and handing it to NetworkModule's
 * providePushApi. The Retrofit provider is asked again on every get, so whether calls share one
 * Retrofit depends on the provider passed to create.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.network.PushApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePushApiFactory implements Factory<PushApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvidePushApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushApi get() {
    return providePushApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePushApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePushApiFactory(retrofitProvider);
  }

  /**
   * Callers can use this without a factory instance; a null result from the module fails here with
   * a NullPointerException instead of reaching injection sites.
   */
  public static PushApi providePushApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePushApi(retrofit));
  }
}
