/*
 * Supplies the java.time Clock from LocationModule.INSTANCE through one shared factory that needs
 * no inputs.
 */
package com.ixtetra.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.time.Clock;

public final class LocationModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static LocationModule_ProvideClockFactory create() {
    // Returns the same factory on every call, created when InstanceHolder first loads.
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    // Throws a NullPointerException if the module returns a null Clock.
    return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideClock());
  }

  private static final class InstanceHolder {
    static final LocationModule_ProvideClockFactory INSTANCE = new LocationModule_ProvideClockFactory();
  }
}
