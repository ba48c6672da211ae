/*
 * Creates a SyncWorker from a Context and WorkerParameters supplied by the caller, together with
 * an OfflineFirstUserRepository and a Logger taken from providers at call time. Like
 * LocationWorker_Factory, it has no no-argument get, so it does not implement Factory. get must be
 * called directly with the two run-time values.
 */
package com.ixtetra.app.core.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.ixtetra.core.data.repository.OfflineFirstUserRepository;
import com.ixtetra.core.util.Logger;

import dagger.internal.Provider;

public final class SyncWorker_Factory {
  private final Provider<OfflineFirstUserRepository> offlineFirstUserRepositoryProvider;

  private final Provider<Logger> loggerProvider;

  private SyncWorker_Factory(Provider<OfflineFirstUserRepository> offlineFirstUserRepositoryProvider,
      Provider<Logger> loggerProvider) {
    this.offlineFirstUserRepositoryProvider = offlineFirstUserRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public SyncWorker get(Context appContext, WorkerParameters workerParams) {
    // The repository is resolved before the logger, both on every call, so each SyncWorker gets
    // whatever its providers return at that moment.
    return newInstance(appContext, workerParams, offlineFirstUserRepositoryProvider.get(), loggerProvider.get());
  }

  public static SyncWorker_Factory create(
      Provider<OfflineFirstUserRepository> offlineFirstUserRepositoryProvider,
      Provider<Logger> loggerProvider) {
    return new SyncWorker_Factory(offlineFirstUserRepositoryProvider, loggerProvider);
  }

  /**
   * Construction with no providers involved; the four arguments go to SyncWorker's constructor in
   * the same order.
   */
  public static SyncWorker newInstance(Context appContext, WorkerParameters workerParams,
      OfflineFirstUserRepository offlineFirstUserRepository, Logger logger) {
    return new SyncWorker(appContext, workerParams, offlineFirstUserRepository, logger);
  }
}
