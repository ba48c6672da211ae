// Stands in for firebase-config's FirebaseRemoteConfigSettings (firebase-config is not served here).
package com.google.firebase.remoteconfig

/**
 * Unlike the library's, this has no fetch timeout setting or toBuilder.
 */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = apply {
            require(duration >= 0) { "Minimum interval between fetches has to be a non-negative number. $duration is an invalid argument" }
            minimumFetchIntervalInSeconds = duration
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }

    private companion object {
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS = 12 * 60 * 60L
    }
}
