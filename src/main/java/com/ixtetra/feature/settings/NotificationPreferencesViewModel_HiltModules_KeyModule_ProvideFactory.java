/*
 * Exposes the constant true from KeyModule as a Dagger factory for
 * NotificationPreferencesViewModel's map entry. create returns one shared instance held by a
 * lazily initialized holder class, and get boxes the boolean that provide returns.
 */
package com.ixtetra.feature.settings;

import dagger.internal.Factory;

public final class NotificationPreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationPreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module so that the module remains the single definition of the value.
   */
  public static boolean provide() {
    return NotificationPreferencesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final NotificationPreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationPreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
