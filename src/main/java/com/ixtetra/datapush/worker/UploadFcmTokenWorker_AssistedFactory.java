package com.ixtetra.datapush.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * The assisted factory the @HiltWorker UploadFcmTokenWorker is registered under in the worker factory map;
 * WorkManager's context and parameters are passed at creation, the rest comes from the graph.
 */
@AssistedFactory
public interface UploadFcmTokenWorker_AssistedFactory extends WorkerAssistedFactory<UploadFcmTokenWorker> {
}
