/*
 * Supplies QrEventLogger objects to Dagger through one shared, stateless factory whose get builds
 * a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class QrEventLogger_Factory implements Factory<QrEventLogger> {
  @Override
  public QrEventLogger get() {
    return newInstance();
  }

  public static QrEventLogger_Factory create() {
    // Each call returns the same factory, created the first time InstanceHolder is touched.
    return InstanceHolder.INSTANCE;
  }

  public static QrEventLogger newInstance() {
    return new QrEventLogger();
  }

  private static final class InstanceHolder {
    static final QrEventLogger_Factory INSTANCE = new QrEventLogger_Factory();
  }
}
