/*
 * Supplies UpdateEventLogger objects to Dagger through one shared, stateless factory whose get
 * builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class UpdateEventLogger_Factory implements Factory<UpdateEventLogger> {
  @Override
  public UpdateEventLogger get() {
    // Holds no cached logger, so two calls give two distinct UpdateEventLogger objects.
    return newInstance();
  }

  public static UpdateEventLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UpdateEventLogger newInstance() {
    return new UpdateEventLogger();
  }

  private static final class InstanceHolder {
    static final UpdateEventLogger_Factory INSTANCE = new UpdateEventLogger_Factory();
  }
}
