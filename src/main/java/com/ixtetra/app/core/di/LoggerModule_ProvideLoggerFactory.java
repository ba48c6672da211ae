/*
 * Supplies the Logger from LoggerModule.INSTANCE as a stateless Dagger Factory. Both get and the
 * static provideLogger call the module directly and fail with a NullPointerException if it returns
 * null.
 */
package com.ixtetra.app.core.di;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerModule_ProvideLoggerFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    return provideLogger();
  }

  public static LoggerModule_ProvideLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Logger provideLogger() {
    return Preconditions.checkNotNullFromProvides(LoggerModule.INSTANCE.provideLogger());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only on the first access of this nested class, so
   * create returns one shared factory without any locking.
   */
  private static final class InstanceHolder {
    static final LoggerModule_ProvideLoggerFactory INSTANCE = new LoggerModule_ProvideLoggerFactory();
  }
}
