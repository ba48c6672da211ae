package com.ixtetra.core.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * The assisted factory the @HiltWorker LocationCleanupWorker is registered under in the worker factory map;
 * WorkManager's context and parameters are passed at creation, the rest comes from the graph.
 */
@AssistedFactory
public interface LocationCleanupWorker_AssistedFactory extends WorkerAssistedFactory<LocationCleanupWorker> {
}
