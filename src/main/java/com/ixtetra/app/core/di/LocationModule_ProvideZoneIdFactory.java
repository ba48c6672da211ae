/*
 * Supplies the ZoneId from LocationModule.INSTANCE through one shared factory that takes no
 * inputs.
 */
package com.ixtetra.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.ZoneId;

public final class LocationModule_ProvideZoneIdFactory implements Factory<ZoneId> {
  @Override
  public ZoneId get() {
    return provideZoneId();
  }

  public static LocationModule_ProvideZoneIdFactory create() {
    // Returns the same factory on every call, created when InstanceHolder first loads.
    return InstanceHolder.INSTANCE;
  }

  public static ZoneId provideZoneId() {
    // A null ZoneId from the module throws a NullPointerException, so injected zones are never
    // null.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideZoneId());
  }

  private static final class InstanceHolder {
    static final LocationModule_ProvideZoneIdFactory INSTANCE = new LocationModule_ProvideZoneIdFactory();
  }
}
