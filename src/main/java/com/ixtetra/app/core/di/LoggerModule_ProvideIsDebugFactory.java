/*
 * Supplies the debug flag from LoggerModule.INSTANCE through one shared, input-free factory.
 */
package com.ixtetra.app.core.di;

import dagger.internal.Factory;

public final class LoggerModule_ProvideIsDebugFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed, so get() never returns null and needs no null check.
    return provideIsDebug();
  }

  public static LoggerModule_ProvideIsDebugFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIsDebug() {
    return LoggerModule.INSTANCE.provideIsDebug();
  }

  private static final class InstanceHolder {
    static final LoggerModule_ProvideIsDebugFactory INSTANCE = new LoggerModule_ProvideIsDebugFactory();
  }
}
