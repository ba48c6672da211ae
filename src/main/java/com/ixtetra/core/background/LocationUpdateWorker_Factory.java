/*
 * Builds LocationUpdateWorker objects from a Context and WorkerParameters that the caller passes
 * at call time, plus a LocationUpdateWorkerDependencies bundle taken from a stored provider.
 * Unlike the other factories in this package, it does not implement Factory, because its get needs
 * those two runtime arguments.
 */
package com.ixtetra.core.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class LocationUpdateWorker_Factory {
  private final Provider<LocationUpdateWorkerDependencies> dependenciesProvider;

  private LocationUpdateWorker_Factory(Provider<LocationUpdateWorkerDependencies> dependenciesProvider) {
    this.dependenciesProvider = dependenciesProvider;
  }

  public LocationUpdateWorker get(Context context, WorkerParameters workerParams) {
    // The provider is queried on every call, so workers share one dependencies object only if the
    // provider returns the same instance each time.
    return newInstance(context, workerParams, dependenciesProvider.get());
  }

  public static LocationUpdateWorker_Factory create(
      Provider<LocationUpdateWorkerDependencies> dependenciesProvider) {
    return new LocationUpdateWorker_Factory(dependenciesProvider);
  }

  public static LocationUpdateWorker newInstance(Context appContext, WorkerParameters params,
      LocationUpdateWorkerDependencies dependencies) {
    return new LocationUpdateWorker(appContext, params, dependencies);
  }
}
