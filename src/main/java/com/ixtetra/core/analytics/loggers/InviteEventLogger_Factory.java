/*
 * Supplies InviteEventLogger objects to Dagger through one shared, stateless factory whose get
 * builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class InviteEventLogger_Factory implements Factory<InviteEventLogger> {
  @Override
  public InviteEventLogger get() {
    // Holds no cached logger, so two calls give two distinct InviteEventLogger objects.
    return newInstance();
  }

  public static InviteEventLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InviteEventLogger newInstance() {
    return new InviteEventLogger();
  }

  private static final class InstanceHolder {
    static final InviteEventLogger_Factory INSTANCE = new InviteEventLogger_Factory();
  }
}
