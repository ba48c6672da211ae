/*
 * Adapts LocationWorker_Factory to the LocationWorkerFactory interface. create forwards the app
 * Context and WorkerParameters to the delegate, which adds a LocationWorkRuntime from its own
 * provider. Both static methods wrap one new adapter in an InstanceFactory, so the returned
 * provider hands out that same adapter on every get.
 */
package com.ixtetra.app.core.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LocationWorkerFactory_Impl implements LocationWorkerFactory {
  private final LocationWorker_Factory delegateFactory;

  LocationWorkerFactory_Impl(LocationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocationWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<LocationWorkerFactory> create(LocationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocationWorkerFactory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, but typed as dagger.internal.Provider instead of
   * javax.inject.Provider, for callers that expect that interface.
   */
  public static dagger.internal.Provider<LocationWorkerFactory> createFactoryProvider(
      LocationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocationWorkerFactory_Impl(delegateFactory));
  }
}
