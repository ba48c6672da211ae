/*
 * Supplies FriendManagementHandler instances whose only dependency is a Logger, resolved from the
 * stored provider on each request and passed through newInstance.
 */
package com.ixtetra.core.data.friends;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendManagementHandler_Factory implements Factory<FriendManagementHandler> {
  private final Provider<Logger> loggerProvider;

  private FriendManagementHandler_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FriendManagementHandler get() {
    // No handler is kept between calls: each get builds a new one with whatever Logger the
    // provider returns.
    return newInstance(loggerProvider.get());
  }

  public static FriendManagementHandler_Factory create(Provider<Logger> loggerProvider) {
    return new FriendManagementHandler_Factory(loggerProvider);
  }

  public static FriendManagementHandler newInstance(Logger logger) {
    return new FriendManagementHandler(logger);
  }
}
