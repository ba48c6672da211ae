/*
 * Supplies AppEventLogger objects to Dagger through one shared, stateless factory whose get builds
 * a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class AppEventLogger_Factory implements Factory<AppEventLogger> {
  @Override
  public AppEventLogger get() {
    return newInstance();
  }

  public static AppEventLogger_Factory create() {
    // Each call returns the same factory, created the first time InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static AppEventLogger newInstance() {
    return new AppEventLogger();
  }

  private static final class InstanceHolder {
    static final AppEventLogger_Factory INSTANCE = new AppEventLogger_Factory();
  }
}
