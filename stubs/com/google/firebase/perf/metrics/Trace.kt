// Stands in for firebase-perf's Trace (firebase-perf is not served here): it keeps its start and stop times.
package com.google.firebase.perf.metrics

class Trace internal constructor(val name: String) {
    @Volatile var startTimeMs: Long? = null
        private set
    @Volatile var stopTimeMs: Long? = null
        private set

    /** A trace runs once: a second start, or a stop before start, is ignored as Performance ignores it. */
    fun start() {
        if (startTimeMs == null) startTimeMs = System.currentTimeMillis()
    }

    fun stop() {
        if (startTimeMs != null && stopTimeMs == null) stopTimeMs = System.currentTimeMillis()
    }
}
