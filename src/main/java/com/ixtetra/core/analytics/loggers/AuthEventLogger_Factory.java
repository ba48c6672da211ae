/*
 * Supplies AuthEventLogger objects to Dagger through one shared, stateless factory whose get
 * builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class AuthEventLogger_Factory implements Factory<AuthEventLogger> {
  @Override
  public AuthEventLogger get() {
    return newInstance();
  }

  public static AuthEventLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthEventLogger newInstance() {
    return new AuthEventLogger();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization creates this instance once, on first access from create, and the JVM
     * makes that step thread-safe.
     */
    static final AuthEventLogger_Factory INSTANCE = new AuthEventLogger_Factory();
  }
}
