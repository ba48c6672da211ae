/*
 * Supplies QrGeneratorImpl instances built with a Logger; each get call reads loggerProvider and
 * returns a newly built generator.
 */
package com.ixtetra.feature.home.data;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class QrGeneratorImpl_Factory implements Factory<QrGeneratorImpl> {
  private final Provider<Logger> loggerProvider;

  private QrGeneratorImpl_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public QrGeneratorImpl get() {
    return newInstance(loggerProvider.get());
  }

  public static QrGeneratorImpl_Factory create(Provider<Logger> loggerProvider) {
    return new QrGeneratorImpl_Factory(loggerProvider);
  }

  /**
   * Used by get, and callable directly when a Logger is already at hand.
   */
  public static QrGeneratorImpl newInstance(Logger logger) {
    return new QrGeneratorImpl(logger);
  }
}
