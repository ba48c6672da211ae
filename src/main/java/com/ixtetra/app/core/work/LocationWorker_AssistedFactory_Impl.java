/*
 * Adapts LocationWorker_Factory to the LocationWorker_AssistedFactory interface.
 * create(appContext, workerParams) passes both values straight to delegateFactory.get, which
 * builds the worker. The two static methods each wrap a new instance in InstanceFactory; they
 * differ only in whether a javax.inject or a dagger.internal Provider is returned.
 */
package com.ixtetra.app.core.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LocationWorker_AssistedFactory_Impl implements LocationWorker_AssistedFactory {
  private final LocationWorker_Factory delegateFactory;

  LocationWorker_AssistedFactory_Impl(LocationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocationWorker create(Context appContext, WorkerParameters workerParams) {
    // A new worker is built on every call; nothing is reused.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<LocationWorker_AssistedFactory> create(LocationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LocationWorker_AssistedFactory> createFactoryProvider(
      LocationWorker_Factory delegateFactory) {
    return InstanceFactory.create(new LocationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
