/*
 * Dagger factory for KeyModule's boolean map entry. create returns one shared instance from
 * InstanceHolder. get boxes the result of provide, which delegates to KeyModule.provide and so
 * always yields true.
 */
package com.ixtetra.coreui.components;

import dagger.internal.Factory;

public final class FriendConfirmationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FriendConfirmationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FriendConfirmationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily initialized on first use, so all create calls share this single factory.
   */
  private static final class InstanceHolder {
    static final FriendConfirmationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendConfirmationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
