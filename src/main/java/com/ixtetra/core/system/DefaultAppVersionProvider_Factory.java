/*
 * Dagger factory that builds a DefaultAppVersionProvider from a Context. create stores the Context
 * Provider. Each get call pulls a Context from that provider and passes it to newInstance, so
 * every get call returns a new provider instance.
 */
package com.ixtetra.core.system;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultAppVersionProvider_Factory implements Factory<DefaultAppVersionProvider> {
  private final Provider<Context> contextProvider;

  private DefaultAppVersionProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultAppVersionProvider get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultAppVersionProvider_Factory create(Provider<Context> contextProvider) {
    return new DefaultAppVersionProvider_Factory(contextProvider);
  }

  public static DefaultAppVersionProvider newInstance(Context context) {
    return new DefaultAppVersionProvider(context);
  }
}
