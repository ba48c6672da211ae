/*
 * Supplies HomeEventLogger objects to Dagger through one shared, stateless factory whose get
 * builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class HomeEventLogger_Factory implements Factory<HomeEventLogger> {
  @Override
  public HomeEventLogger get() {
    return newInstance();
  }

  public static HomeEventLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeEventLogger newInstance() {
    return new HomeEventLogger();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization creates this instance once, on first access from create, and the JVM
     * makes that step thread-safe.
     */
    static final HomeEventLogger_Factory INSTANCE = new HomeEventLogger_Factory();
  }
}
