/*
 * Supplies FriendProfileListener instances whose only dependency is a Logger. get resolves the
 * Logger provider and passes the result to newInstance.
 */
package com.ixtetra.core.data.friends;

import com.ixtetra.core.util.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FriendProfileListener_Factory implements Factory<FriendProfileListener> {
  private final Provider<Logger> loggerProvider;

  private FriendProfileListener_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FriendProfileListener get() {
    // Each call builds a separate listener, so two callers never receive the same listener from
    // this method.
    return newInstance(loggerProvider.get());
  }

  public static FriendProfileListener_Factory create(Provider<Logger> loggerProvider) {
    return new FriendProfileListener_Factory(loggerProvider);
  }

  public static FriendProfileListener newInstance(Logger logger) {
    return new FriendProfileListener(logger);
  }
}
