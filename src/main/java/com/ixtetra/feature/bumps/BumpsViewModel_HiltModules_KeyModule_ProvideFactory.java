/*
 * Factory for the KeyModule map entry. get and provide both return KeyModule.provide(), which
 * returns true, and create hands out one shared instance from a lazily initialized holder class.
 */
package com.ixtetra.feature.bumps;

import dagger.internal.Factory;

public final class BumpsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BumpsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BumpsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BumpsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BumpsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
