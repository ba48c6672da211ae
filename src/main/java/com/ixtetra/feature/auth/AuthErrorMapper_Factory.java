/*
 * Produces a new AuthErrorMapper on every get() and needs no inputs. create() hands out one shared
 * factory.
 */
package com.ixtetra.feature.auth;

import dagger.internal.Factory;

public final class AuthErrorMapper_Factory implements Factory<AuthErrorMapper> {
  @Override
  public AuthErrorMapper get() {
    return newInstance();
  }

  public static AuthErrorMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthErrorMapper newInstance() {
    return new AuthErrorMapper();
  }

  /**
   * This holder class is loaded only on the first create() call, which initializes INSTANCE once.
   */
  private static final class InstanceHolder {
    static final AuthErrorMapper_Factory INSTANCE = new AuthErrorMapper_Factory();
  }
}
