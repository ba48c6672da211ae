/*
 * Builds GoogleSignInState objects, which need no dependencies, so one shared factory serves every
 * caller of create.
 */
package com.ixtetra.feature.auth;

import dagger.internal.Factory;

public final class GoogleSignInState_Factory implements Factory<GoogleSignInState> {
  @Override
  public GoogleSignInState get() {
    return newInstance();
  }

  public static GoogleSignInState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleSignInState newInstance() {
    return new GoogleSignInState();
  }

  /**
   * The holder class is only initialized on its first use, so the single factory is created the
   * first time create is called.
   */
  private static final class InstanceHolder {
    static final GoogleSignInState_Factory INSTANCE = new GoogleSignInState_Factory();
  }
}
