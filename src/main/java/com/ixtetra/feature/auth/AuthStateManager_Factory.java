/*
 * Produces a new AuthStateManager on every get() with no inputs. create() returns the single
 * factory kept in InstanceHolder.
 */
package com.ixtetra.feature.auth;

import dagger.internal.Factory;

public final class AuthStateManager_Factory implements Factory<AuthStateManager> {
  @Override
  public AuthStateManager get() {
    return newInstance();
  }

  public static AuthStateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthStateManager newInstance() {
    return new AuthStateManager();
  }

  /**
   * Initialized on first access to the holder, which is the first create() call.
   */
  private static final class InstanceHolder {
    static final AuthStateManager_Factory INSTANCE = new AuthStateManager_Factory();
  }
}
