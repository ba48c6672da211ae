/*
 * Supplies CoreModule's Clock with no inputs, so one shared factory instance serves every caller.
 */
package com.ixtetra.core.di;

import com.ixtetra.core.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return provideClock();
  }

  public static CoreModule_ProvideClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock provideClock() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideClock());
  }

  /**
   * Class initialization runs once, so the instance is built on the first create() call and every
   * later call returns that same object.
   */
  private static final class InstanceHolder {
    static final CoreModule_ProvideClockFactory INSTANCE = new CoreModule_ProvideClockFactory();
  }
}
