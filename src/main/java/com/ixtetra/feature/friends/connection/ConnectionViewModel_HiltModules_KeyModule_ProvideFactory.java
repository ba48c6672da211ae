/*
 * Supplies the boolean map entry for ConnectionViewModel: get() boxes the value from
 * KeyModule.provide(), and create() returns one shared instance.
 */
package com.ixtetra.feature.friends.connection;

import dagger.internal.Factory;

public final class ConnectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConnectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ConnectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized once, on the first create() call, so every caller receives the same object.
   */
  private static final class InstanceHolder {
    static final ConnectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
