/*
 * Supplies LocationBannerEventLogger objects to Dagger through one shared, stateless factory whose
 * get builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class LocationBannerEventLogger_Factory implements Factory<LocationBannerEventLogger> {
  @Override
  public LocationBannerEventLogger get() {
    return newInstance();
  }

  public static LocationBannerEventLogger_Factory create() {
    // Each call returns the same factory, created lazily the first time the nested InstanceHolder
    // class is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static LocationBannerEventLogger newInstance() {
    return new LocationBannerEventLogger();
  }

  private static final class InstanceHolder {
    static final LocationBannerEventLogger_Factory INSTANCE = new LocationBannerEventLogger_Factory();
  }
}
