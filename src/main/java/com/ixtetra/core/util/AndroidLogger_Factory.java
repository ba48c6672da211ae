/*
 * Dagger factory for AndroidLogger. create stores a Provider of the debug flag, and each get call
 * reads that flag and passes it to newInstance, which builds a new logger.
 */
package com.ixtetra.core.util;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidLogger_Factory implements Factory<AndroidLogger> {
  private final Provider<Boolean> debugProvider;

  private AndroidLogger_Factory(Provider<Boolean> debugProvider) {
    this.debugProvider = debugProvider;
  }

  @Override
  public AndroidLogger get() {
    // The Boolean from the provider is unboxed into newInstance's boolean parameter, so a null
    // flag would throw NullPointerException.
    return newInstance(debugProvider.get());
  }

  public static AndroidLogger_Factory create(Provider<Boolean> debugProvider) {
    return new AndroidLogger_Factory(debugProvider);
  }

  public static AndroidLogger newInstance(boolean debug) {
    return new AndroidLogger(debug);
  }
}
