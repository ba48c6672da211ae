package com.ixtetra.core.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * The assisted factory the @HiltWorker LocationUpdateWorker is registered under in the worker factory map;
 * WorkManager's context and parameters are passed at creation, the rest comes from the graph.
 */
@AssistedFactory
public interface LocationUpdateWorker_AssistedFactory extends WorkerAssistedFactory<LocationUpdateWorker> {
}
