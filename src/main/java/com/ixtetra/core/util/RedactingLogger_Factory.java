/*
 * Dagger factory for RedactingLogger. create stores a Provider of the debug flag, and each get
 * call reads that flag and hands it to newInstance, which builds a new logger.
 */
package com.ixtetra.core.util;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RedactingLogger_Factory implements Factory<RedactingLogger> {
  private final Provider<Boolean> debugProvider;

  private RedactingLogger_Factory(Provider<Boolean> debugProvider) {
    this.debugProvider = debugProvider;
  }

  @Override
  public RedactingLogger get() {
    // The Boolean from the provider is unboxed here, so a null flag would throw
    // NullPointerException.
    return newInstance(debugProvider.get());
  }

  public static RedactingLogger_Factory create(Provider<Boolean> debugProvider) {
    return new RedactingLogger_Factory(debugProvider);
  }

  public static RedactingLogger newInstance(boolean debug) {
    return new RedactingLogger(debug);
  }
}
