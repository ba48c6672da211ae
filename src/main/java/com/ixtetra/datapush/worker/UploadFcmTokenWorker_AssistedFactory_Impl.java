/*
 * Implements the worker's assisted factory by passing WorkManager's context and parameters to a
 * delegate factory, which supplies the other dependencies. The static methods wrap one instance of
 * this class in a provider.
 */
package com.ixtetra.datapush.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UploadFcmTokenWorker_AssistedFactory_Impl implements UploadFcmTokenWorker_AssistedFactory {
  private final UploadFcmTokenWorker_Factory delegateFactory;

  UploadFcmTokenWorker_AssistedFactory_Impl(UploadFcmTokenWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UploadFcmTokenWorker create(Context appContext, WorkerParameters params) {
    // Each call builds a new worker through the delegate.
    return delegateFactory.get(appContext, params);
  }

  public static Provider<UploadFcmTokenWorker_AssistedFactory> create(UploadFcmTokenWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadFcmTokenWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create above, but returns the dagger.internal.Provider type.
   */
  public static dagger.internal.Provider<UploadFcmTokenWorker_AssistedFactory> createFactoryProvider(
      UploadFcmTokenWorker_Factory delegateFactory) {
    return InstanceFactory.create(new UploadFcmTokenWorker_AssistedFactory_Impl(delegateFactory));
  }
}
