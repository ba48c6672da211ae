/*
 * Supplies BannerPrefs instances by resolving a Context provider and passing the result to the
 * BannerPrefs constructor through newInstance.
 */
package com.ixtetra.core.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BannerPrefs_Factory implements Factory<BannerPrefs> {
  private final Provider<Context> contextProvider;

  private BannerPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BannerPrefs get() {
    // A new BannerPrefs is built on every call, and the context provider is asked again each time.
    return newInstance(contextProvider.get());
  }

  public static BannerPrefs_Factory create(Provider<Context> contextProvider) {
    return new BannerPrefs_Factory(contextProvider);
  }

  public static BannerPrefs newInstance(Context context) {
    return new BannerPrefs(context);
  }
}
