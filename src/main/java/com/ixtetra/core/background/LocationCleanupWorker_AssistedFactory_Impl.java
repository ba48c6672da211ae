/*
 * Adapts LocationCleanupWorker_Factory to LocationCleanupWorker_AssistedFactory. create forwards
 * the Context and WorkerParameters to delegateFactory.get, which returns a new
 * LocationCleanupWorker. The two static methods both wrap a new instance in InstanceFactory. They
 * differ only in the Provider type returned, javax.inject or dagger.internal.
 */
package com.ixtetra.core.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LocationCleanupWorker_AssistedFactory_Impl implements LocationCleanupWorker_AssistedFactory {
  private final LocationCleanupWorker_Factory delegateFactory;

  LocationCleanupWorker_AssistedFactory_Impl(LocationCleanupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocationCleanupWorker create(Context context, WorkerParameters workerParams) {
    // A fresh worker is built on every call; no instance is kept.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<LocationCleanupWorker_AssistedFactory> create(LocationCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocationCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LocationCleanupWorker_AssistedFactory> createFactoryProvider(
      LocationCleanupWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocationCleanupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
