/*
 * Supplies PermissionEventLogger objects to Dagger through one shared, stateless factory whose get
 * builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class PermissionEventLogger_Factory implements Factory<PermissionEventLogger> {
  @Override
  public PermissionEventLogger get() {
    return newInstance();
  }

  public static PermissionEventLogger_Factory create() {
    // Each call returns the same factory, created lazily the first time the nested InstanceHolder
    // class is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static PermissionEventLogger newInstance() {
    return new PermissionEventLogger();
  }

  private static final class InstanceHolder {
    static final PermissionEventLogger_Factory INSTANCE = new PermissionEventLogger_Factory();
  }
}
