/*
 * Adapts LocationUpdateWorker_Factory to LocationUpdateWorker_AssistedFactory. create forwards the
 * context and worker parameters to delegateFactory.get, which builds each LocationUpdateWorker.
 * Both static methods put a newly built instance into InstanceFactory. One returns a javax.inject
 * Provider and the other a dagger.internal Provider.
 */
package com.ixtetra.core.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LocationUpdateWorker_AssistedFactory_Impl implements LocationUpdateWorker_AssistedFactory {
  private final LocationUpdateWorker_Factory delegateFactory;

  LocationUpdateWorker_AssistedFactory_Impl(LocationUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocationUpdateWorker create(Context context, WorkerParameters workerParams) {
    // No worker is reused; each call returns a newly built one.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<LocationUpdateWorker_AssistedFactory> create(LocationUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocationUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LocationUpdateWorker_AssistedFactory> createFactoryProvider(
      LocationUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocationUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
