/*
 * Dagger factory for CrashlyticsReporter, which needs no inputs. get and newInstance build a new
 * reporter on every call.
 */
package com.ixtetra.core.util;

import dagger.internal.Factory;

public final class CrashlyticsReporter_Factory implements Factory<CrashlyticsReporter> {
  @Override
  public CrashlyticsReporter get() {
    return newInstance();
  }

  public static CrashlyticsReporter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashlyticsReporter newInstance() {
    return new CrashlyticsReporter();
  }

  /**
   * The JVM initializes INSTANCE only when this holder is first used, so create always returns the
   * same factory.
   */
  private static final class InstanceHolder {
    static final CrashlyticsReporter_Factory INSTANCE = new CrashlyticsReporter_Factory();
  }
}
