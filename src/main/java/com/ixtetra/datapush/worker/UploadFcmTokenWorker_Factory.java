/*
 * Creates UploadFcmTokenWorker objects in which only the PushRegistrationRepository comes from the
 * dependency graph. The caller of get() passes in the Context and WorkerParameters each time a
 * worker is built, which is why this class does not implement Factory and why its get() takes
 * arguments.
 */
package com.ixtetra.datapush.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.ixtetra.core.data.push.PushRegistrationRepository;

import dagger.internal.Provider;

public final class UploadFcmTokenWorker_Factory {
  private final Provider<PushRegistrationRepository> repoProvider;

  private UploadFcmTokenWorker_Factory(Provider<PushRegistrationRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public UploadFcmTokenWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, repoProvider.get());
  }

  public static UploadFcmTokenWorker_Factory create(
      Provider<PushRegistrationRepository> repoProvider) {
    return new UploadFcmTokenWorker_Factory(repoProvider);
  }

  public static UploadFcmTokenWorker newInstance(Context appContext, WorkerParameters params,
      PushRegistrationRepository repo) {
    return new UploadFcmTokenWorker(appContext, params, repo);
  }
}
