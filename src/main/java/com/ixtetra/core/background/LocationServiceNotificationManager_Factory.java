/*
 * Supplies LocationServiceNotificationManager objects to Dagger through one shared, stateless
 * factory whose get builds a new manager each call, with no dependencies.
 */
package com.ixtetra.core.background;

import dagger.internal.Factory;

public final class LocationServiceNotificationManager_Factory implements Factory<LocationServiceNotificationManager> {
  @Override
  public LocationServiceNotificationManager get() {
    return newInstance();
  }

  public static LocationServiceNotificationManager_Factory create() {
    // Each call returns the same factory, created lazily the first time InstanceHolder is loaded,
    // and the JVM makes that step thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static LocationServiceNotificationManager newInstance() {
    return new LocationServiceNotificationManager();
  }

  private static final class InstanceHolder {
    static final LocationServiceNotificationManager_Factory INSTANCE = new LocationServiceNotificationManager_Factory();
  }
}
