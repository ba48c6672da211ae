package com.ixtetra.feature.home.interactor

import com.ixtetra.feature.home.HomeContract
import javax.inject.Inject

/**
 * Handles error state management and retry functionality for the Home screen
 */
class ErrorHandler @Inject constructor() {
    /**
     * Returns a State reducer for the caller to apply to its current state. Only error is
     * reset.
     */
    fun clearError(): HomeContract.State.() -> HomeContract.State =
        {
            copy(error = null)
        }

    /**
     * A retry always restarts from the initial data load.
     */
    fun createRetryAction(): RetryAction = RetryAction.LoadInitialData
}
