/*
 * Factory for the InviteViewModel KeyModule entry. get and provide both return
 * KeyModule.provide(), which returns true, and create returns one shared instance held in a lazily
 * initialized class.
 */
package com.ixtetra.feature.friends;

import dagger.internal.Factory;

public final class InviteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InviteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InviteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InviteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InviteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
