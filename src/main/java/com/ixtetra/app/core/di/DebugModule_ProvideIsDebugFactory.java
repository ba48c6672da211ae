/*
 * Supplies the debug flag from DebugModule.INSTANCE through one shared, input-free factory.
 */
package com.ixtetra.app.core.di;

import dagger.internal.Factory;

public final class DebugModule_ProvideIsDebugFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed into a Boolean, so get() never returns null.
    return provideIsDebug();
  }

  public static DebugModule_ProvideIsDebugFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIsDebug() {
    return DebugModule.INSTANCE.provideIsDebug();
  }

  private static final class InstanceHolder {
    static final DebugModule_ProvideIsDebugFactory INSTANCE = new DebugModule_ProvideIsDebugFactory();
  }
}
