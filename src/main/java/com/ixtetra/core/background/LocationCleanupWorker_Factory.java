/*
 * Builds LocationCleanupWorker objects by joining a Context and WorkerParameters that the caller
 * passes in at call time with a FirebaseFirestore and a Logger taken from Dagger providers. It
 * does not implement Factory, because its get needs those two runtime arguments, which a
 * no-argument get could not take.
 */
package com.ixtetra.core.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.ixtetra.core.util.Logger;
import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Provider;

public final class LocationCleanupWorker_Factory {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<Logger> loggerProvider;

  private LocationCleanupWorker_Factory(Provider<FirebaseFirestore> firestoreProvider,
      Provider<Logger> loggerProvider) {
    this.firestoreProvider = firestoreProvider;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Both providers are queried again on every call, so whether workers share one Firestore or
   * Logger depends on how those providers are bound.
   */
  public LocationCleanupWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, firestoreProvider.get(), loggerProvider.get());
  }

  public static LocationCleanupWorker_Factory create(
      Provider<FirebaseFirestore> firestoreProvider, Provider<Logger> loggerProvider) {
    return new LocationCleanupWorker_Factory(firestoreProvider, loggerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all four values.
   */
  public static LocationCleanupWorker newInstance(Context context, WorkerParameters workerParams,
      FirebaseFirestore firestore, Logger logger) {
    return new LocationCleanupWorker(context, workerParams, firestore, logger);
  }
}
