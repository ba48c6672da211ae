package com.ixtetra.feature.home.interactor

/**
 * Actions for retry functionality
 */
sealed class RetryAction {
    /**
     * A single shared instance. With only this subtype, a when over RetryAction needs just one
     * branch.
     */
    object LoadInitialData : RetryAction()
}
