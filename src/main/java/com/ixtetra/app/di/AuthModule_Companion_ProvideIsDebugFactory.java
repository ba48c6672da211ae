/*
 * Exposes the debug flag from AuthModule.Companion as a Factory, and get() boxes the primitive
 * result into a Boolean.
 */
package com.ixtetra.app.di;

import dagger.internal.Factory;

public final class AuthModule_Companion_ProvideIsDebugFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsDebug();
  }

  public static AuthModule_Companion_ProvideIsDebugFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The return type is a primitive boolean, so unlike the sibling factories there is no null
   * check.
   */
  public static boolean provideIsDebug() {
    return AuthModule.Companion.provideIsDebug();
  }

  private static final class InstanceHolder {
    static final AuthModule_Companion_ProvideIsDebugFactory INSTANCE = new AuthModule_Companion_ProvideIsDebugFactory();
  }
}
