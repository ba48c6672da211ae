/*
 * Builds FirebaseAnalyticsClient from an Android Context and the EventLogger. Both providers are
 * captured by create(), and each get() resolves them and constructs a new client.
 */
package com.ixtetra.core.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseAnalyticsClient_Factory implements Factory<FirebaseAnalyticsClient> {
  private final Provider<Context> contextProvider;

  /**
   * Resolving this provider builds an EventLogger with all twelve domain loggers, so a client
   * build can be much heavier than its two parameters suggest.
   */
  private final Provider<EventLogger> eventLoggerProvider;

  private FirebaseAnalyticsClient_Factory(Provider<Context> contextProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.contextProvider = contextProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public FirebaseAnalyticsClient get() {
    // Context is resolved first, then EventLogger. A fresh client comes back from each call unless
    // the binding is scoped.
    return newInstance(contextProvider.get(), eventLoggerProvider.get());
  }

  public static FirebaseAnalyticsClient_Factory create(Provider<Context> contextProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new FirebaseAnalyticsClient_Factory(contextProvider, eventLoggerProvider);
  }

  /**
   * Passes the given Context straight through. Which Context the graph binds, for example
   * application or activity, decides how long the client may keep it alive.
   */
  public static FirebaseAnalyticsClient newInstance(Context context, EventLogger eventLogger) {
    return new FirebaseAnalyticsClient(context, eventLogger);
  }
}
