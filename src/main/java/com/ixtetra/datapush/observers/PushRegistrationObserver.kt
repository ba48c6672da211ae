package com.ixtetra.datapush.observers

/**
 * Observer for push registration lifecycle events.
 */
interface PushRegistrationObserver {
    /** Called when an upload attempt starts. */
    fun onAttempt() {}
    /** Called after installation id retrieval attempt. */
    fun onInstallationIdRetrieval(durationMs: Long, success: Boolean) {}
    /** Called on successful upload. */
    fun onSuccess(totalDurationMs: Long, retryCount: Int) {}
    /** Called on failure. */
    fun onFailure(totalDurationMs: Long, errorType: String) {}
}
