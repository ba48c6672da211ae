/*
 * Produces DefaultStartupPlan objects whose only dependency is a Logger, resolved from the stored
 * provider on each get().
 */
package com.ixtetra.app.startup;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultStartupPlan_Factory implements Factory<DefaultStartupPlan> {
  private final Provider<Logger> loggerProvider;

  private DefaultStartupPlan_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultStartupPlan get() {
    // A new plan is built on every call; reuse comes only from scoping on the binding.
    return newInstance(loggerProvider.get());
  }

  public static DefaultStartupPlan_Factory create(Provider<Logger> loggerProvider) {
    return new DefaultStartupPlan_Factory(loggerProvider);
  }

  public static DefaultStartupPlan newInstance(Logger logger) {
    return new DefaultStartupPlan(logger);
  }
}
