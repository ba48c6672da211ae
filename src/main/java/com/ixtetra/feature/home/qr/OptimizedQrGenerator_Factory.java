/*
 * Builds OptimizedQrGenerator instances for the Dagger graph from three providers: a logger, a QR
 * encoding strategy and a clock. create only stores the providers. Each get call resolves all
 * three in constructor order and passes them to newInstance, which calls the constructor directly.
 */
package com.ixtetra.feature.home.qr;

import com.ixtetra.core.Clock;
import com.ixtetra.core.util.Logger;
import com.ixtetra.core.util.qr.QrEncodingStrategy;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OptimizedQrGenerator_Factory implements Factory<OptimizedQrGenerator> {
  private final Provider<Logger> loggerProvider;

  private final Provider<QrEncodingStrategy> strategyProvider;

  private final Provider<Clock> clockProvider;

  private OptimizedQrGenerator_Factory(Provider<Logger> loggerProvider,
      Provider<QrEncodingStrategy> strategyProvider, Provider<Clock> clockProvider) {
    this.loggerProvider = loggerProvider;
    this.strategyProvider = strategyProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public OptimizedQrGenerator get() {
    // Providers are resolved on every call, so whether the logger, strategy and clock are shared
    // between generators depends on their own bindings, not on this factory.
    return newInstance(loggerProvider.get(), strategyProvider.get(), clockProvider.get());
  }

  public static OptimizedQrGenerator_Factory create(Provider<Logger> loggerProvider,
      Provider<QrEncodingStrategy> strategyProvider, Provider<Clock> clockProvider) {
    return new OptimizedQrGenerator_Factory(loggerProvider, strategyProvider, clockProvider);
  }

  public static OptimizedQrGenerator newInstance(Logger logger, QrEncodingStrategy strategy,
      Clock clock) {
    return new OptimizedQrGenerator(logger, strategy, clock);
  }
}
