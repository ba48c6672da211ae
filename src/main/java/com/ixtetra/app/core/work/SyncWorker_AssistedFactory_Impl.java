/*
 * Adapts SyncWorker_Factory to SyncWorker_AssistedFactory. create hands the context and
 * WorkerParameters unchanged to delegateFactory.get, which builds the SyncWorker. Both static
 * methods wrap a fresh instance in InstanceFactory; one returns it as a javax.inject Provider, the
 * other as a dagger.internal Provider.
 */
package com.ixtetra.app.core.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncWorker_AssistedFactory_Impl implements SyncWorker_AssistedFactory {
  private final SyncWorker_Factory delegateFactory;

  SyncWorker_AssistedFactory_Impl(SyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncWorker create(Context appContext, WorkerParameters workerParams) {
    // Every call builds a new worker.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<SyncWorker_AssistedFactory> create(SyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SyncWorker_AssistedFactory> createFactoryProvider(
      SyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
