/*
 * Builds NotificationUseCases around a NotificationRepository. The factory holds only the
 * repository provider. Each get() resolves that provider at call time and passes the result to
 * newInstance(), so every call returns a new NotificationUseCases.
 */
package com.ixtetra.core.domain.usecase;

import com.ixtetra.core.data.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationUseCases_Factory implements Factory<NotificationUseCases> {
  private final Provider<NotificationRepository> repoProvider;

  private NotificationUseCases_Factory(Provider<NotificationRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public NotificationUseCases get() {
    return newInstance(repoProvider.get());
  }

  public static NotificationUseCases_Factory create(
      Provider<NotificationRepository> repoProvider) {
    return new NotificationUseCases_Factory(repoProvider);
  }

  public static NotificationUseCases newInstance(NotificationRepository repo) {
    return new NotificationUseCases(repo);
  }
}
