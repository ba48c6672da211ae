/*
 * Supplies NotificationEventLogger objects to Dagger through one shared, stateless factory whose
 * get builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class NotificationEventLogger_Factory implements Factory<NotificationEventLogger> {
  @Override
  public NotificationEventLogger get() {
    return newInstance();
  }

  public static NotificationEventLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationEventLogger newInstance() {
    return new NotificationEventLogger();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization creates this instance once, on first access from create, and the JVM
     * makes that step thread-safe for concurrent callers.
     */
    static final NotificationEventLogger_Factory INSTANCE = new NotificationEventLogger_Factory();
  }
}
