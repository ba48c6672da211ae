/*
 * Supplies ContextModule's NotificationManager binding. get() fetches a Context from
 * contextProvider and hands it to provideNotificationManager, which asks ContextModule.INSTANCE
 * for the manager. checkNotNullFromProvides throws if null comes back. Nothing is cached, so every
 * get() calls the module again.
 */
package com.ixtetra.app.core.di;

import android.app.NotificationManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  private ContextModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(contextProvider.get());
  }

  public static ContextModule_ProvideNotificationManagerFactory create(Provider<Context> contextProvider) {
    return new ContextModule_ProvideNotificationManagerFactory(contextProvider);
  }

  /**
   * Static, so callers can call the module without a factory instance.
   */
  public static NotificationManager provideNotificationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ContextModule.INSTANCE.provideNotificationManager(context));
  }
}
