/*
 * Supplies DeepLinkEventLogger objects to Dagger through one shared, stateless factory whose get
 * builds a new logger each call.
 */
package com.ixtetra.core.analytics.loggers;

import dagger.internal.Factory;

public final class DeepLinkEventLogger_Factory implements Factory<DeepLinkEventLogger> {
  @Override
  public DeepLinkEventLogger get() {
    return newInstance();
  }

  public static DeepLinkEventLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepLinkEventLogger newInstance() {
    // Needs no dependencies, so callers outside Dagger can build a logger here directly.
    return new DeepLinkEventLogger();
  }

  private static final class InstanceHolder {
    static final DeepLinkEventLogger_Factory INSTANCE = new DeepLinkEventLogger_Factory();
  }
}
