/*
 * Supplies CoreModule's debug flag as a Boolean through one lazily created shared factory
 * instance.
 */
package com.ixtetra.core.di;

import dagger.internal.Factory;

public final class CoreModule_ProvideIsDebugFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsDebug();
  }

  public static CoreModule_ProvideIsDebugFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The module returns a primitive, so no null check is needed; get() boxes the value into a
   * Boolean.
   */
  public static boolean provideIsDebug() {
    return CoreModule.INSTANCE.provideIsDebug();
  }

  private static final class InstanceHolder {
    static final CoreModule_ProvideIsDebugFactory INSTANCE = new CoreModule_ProvideIsDebugFactory();
  }
}
