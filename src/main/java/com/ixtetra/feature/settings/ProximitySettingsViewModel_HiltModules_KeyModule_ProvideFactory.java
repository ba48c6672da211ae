/*
 * Supplies the boolean for the ProximitySettingsViewModel key entry, which KeyModule.provide()
 * always returns as true. The JVM initializes the holder class once, on the first create(), so
 * every create() returns that same stateless factory.
 */
package com.ixtetra.feature.settings;

import dagger.internal.Factory;

public final class ProximitySettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProximitySettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProximitySettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ProximitySettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProximitySettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
