/*
 * Supplies ShareEventLogger objects to Dagger through one shared, stateless factory whose get
 * builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class ShareEventLogger_Factory implements Factory<ShareEventLogger> {
  @Override
  public ShareEventLogger get() {
    return newInstance();
  }

  public static ShareEventLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShareEventLogger newInstance() {
    return new ShareEventLogger();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization creates this instance once, on first access from create, and the JVM
     * makes that step thread-safe.
     */
    static final ShareEventLogger_Factory INSTANCE = new ShareEventLogger_Factory();
  }
}
