/*
 * Supplies FriendEventLogger objects to Dagger through one shared, stateless factory whose get
 * builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class FriendEventLogger_Factory implements Factory<FriendEventLogger> {
  @Override
  public FriendEventLogger get() {
    return newInstance();
  }

  public static FriendEventLogger_Factory create() {
    // Each call returns the same factory, created the first time InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static FriendEventLogger newInstance() {
    return new FriendEventLogger();
  }

  private static final class InstanceHolder {
    static final FriendEventLogger_Factory INSTANCE = new FriendEventLogger_Factory();
  }
}
