/*
 * Supplies HomePreferencesImpl instances that need only an Android Context. get reads
 * contextProvider once per call and builds a new object through newInstance.
 */
package com.ixtetra.feature.home.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomePreferencesImpl_Factory implements Factory<HomePreferencesImpl> {
  private final Provider<Context> contextProvider;

  private HomePreferencesImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomePreferencesImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The only way to get a factory, since the constructor is private; the provider is stored here
   * and not read until get runs.
   */
  public static HomePreferencesImpl_Factory create(Provider<Context> contextProvider) {
    return new HomePreferencesImpl_Factory(contextProvider);
  }

  public static HomePreferencesImpl newInstance(Context context) {
    return new HomePreferencesImpl(context);
  }
}
