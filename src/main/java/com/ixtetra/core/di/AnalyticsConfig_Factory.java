/*
 * Builds AnalyticsConfig objects for Dagger from three providers: a debug flag, a user id and a
 * session timeout. The private constructor only stores the providers, so create() is the way in.
 * get() pulls one value from each provider and hands them to newInstance, which calls the
 * AnalyticsConfig constructor.
 */
package com.ixtetra.core.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsConfig_Factory implements Factory<AnalyticsConfig> {
  private final Provider<Boolean> isDebugModeProvider;

  private final Provider<String> userIdProvider;

  private final Provider<Long> sessionTimeoutProvider;

  private AnalyticsConfig_Factory(Provider<Boolean> isDebugModeProvider,
      Provider<String> userIdProvider, Provider<Long> sessionTimeoutProvider) {
    this.isDebugModeProvider = isDebugModeProvider;
    this.userIdProvider = userIdProvider;
    this.sessionTimeoutProvider = sessionTimeoutProvider;
  }

  @Override
  public AnalyticsConfig get() {
    // The Boolean and Long results are unboxed to match newInstance's primitive parameters, so a
    // null from either provider throws NullPointerException before any config is built.
    return newInstance(isDebugModeProvider.get(), userIdProvider.get(), sessionTimeoutProvider.get());
  }

  public static AnalyticsConfig_Factory create(Provider<Boolean> isDebugModeProvider,
      Provider<String> userIdProvider, Provider<Long> sessionTimeoutProvider) {
    return new AnalyticsConfig_Factory(isDebugModeProvider, userIdProvider, sessionTimeoutProvider);
  }

  public static AnalyticsConfig newInstance(boolean isDebugMode, String userId,
      long sessionTimeout) {
    return new AnalyticsConfig(isDebugMode, userId, sessionTimeout);
  }
}
