// Stands in for firebase-firestore's FirebaseFirestoreSettings (firebase-firestore is not served here).
// The in-memory stand-in keeps the settings it is given; there is no disk cache to size.
package com.google.firebase.firestore

class FirebaseFirestoreSettings private constructor(
    val isPersistenceEnabled: Boolean,
    val cacheSizeBytes: Long,
) {
    class Builder {
        private var persistenceEnabled = true
        private var cacheSizeBytes = DEFAULT_CACHE_SIZE_BYTES

        fun setPersistenceEnabled(value: Boolean): Builder = apply { persistenceEnabled = value }

        fun setCacheSizeBytes(value: Long): Builder = apply {
            require(value == CACHE_SIZE_UNLIMITED || value >= MINIMUM_CACHE_BYTES) {
                "Cache size must be set to at least 1048576 bytes"
            }
            cacheSizeBytes = value
        }

        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings(persistenceEnabled, cacheSizeBytes)
    }

    companion object {
        const val CACHE_SIZE_UNLIMITED = -1L
        private const val DEFAULT_CACHE_SIZE_BYTES = 100L * 1024 * 1024
        private const val MINIMUM_CACHE_BYTES = 1024L * 1024
    }
}
