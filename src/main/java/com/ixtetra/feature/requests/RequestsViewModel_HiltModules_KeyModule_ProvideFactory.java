/*
 * Exposes the constant true from KeyModule as a Dagger factory for RequestsViewModel's map entry.
 * create returns one shared instance from a lazily initialized holder, and get boxes the result of
 * provide.
 */
package com.ixtetra.feature.requests;

import dagger.internal.Factory;

public final class RequestsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RequestsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to the module so the value stays defined in one place.
   */
  public static boolean provide() {
    return RequestsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final RequestsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
