package com.ixtetra.app.core.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * The assisted factory the @HiltWorker SyncWorker is registered under in the worker factory map;
 * WorkManager's context and parameters are passed at creation, the rest comes from the graph.
 */
@AssistedFactory
public interface SyncWorker_AssistedFactory extends WorkerAssistedFactory<SyncWorker> {
}
