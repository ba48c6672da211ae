/*
 * Builds a LocationWorker from two values known only at the call, the Context and
 * WorkerParameters, plus a LocationWorkRuntime from the held provider. It does not implement
 * Factory because get needs those two arguments. LocationWorkerFactory_Impl exposes it through the
 * LocationWorkerFactory interface.
 */
package com.ixtetra.app.core.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class LocationWorker_Factory {
  private final Provider<LocationWorkRuntime> runtimeProvider;

  private LocationWorker_Factory(Provider<LocationWorkRuntime> runtimeProvider) {
    this.runtimeProvider = runtimeProvider;
  }

  /**
   * A runtime is requested for each worker built, so the provider decides whether workers share
   * one runtime.
   */
  public LocationWorker get(Context appContext, WorkerParameters workerParams) {
    return newInstance(appContext, workerParams, runtimeProvider.get());
  }

  public static LocationWorker_Factory create(Provider<LocationWorkRuntime> runtimeProvider) {
    return new LocationWorker_Factory(runtimeProvider);
  }

  public static LocationWorker newInstance(Context appContext, WorkerParameters workerParams,
      LocationWorkRuntime runtime) {
    return new LocationWorker(appContext, workerParams, runtime);
  }
}
