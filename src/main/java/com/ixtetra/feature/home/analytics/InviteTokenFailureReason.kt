package com.ixtetra.feature.home.analytics

/**
 * Failure reasons for invite token generation.
 */
enum class InviteTokenFailureReason(val value: String) {
    /**
     * These value strings are sent to analytics, so keep them stable when renaming constants.
     */
    NO_CACHED_TOKEN("no_cached_token"),        // No cached token available
    REMOTE_FETCH_FAILED("remote_fetch_failed"), // Remote token fetch failed
    INVALID_TOKEN("invalid_token"),            // Token is invalid
    NETWORK_ERROR("network_error"),            // Network error
    UNKNOWN("unknown")                         // Unknown error
}
