// Stands in for firebase-perf's FirebasePerformance (firebase-perf is not served here). It keeps
// every trace it hands out, with its start and stop times, so a test can read them.
package com.google.firebase.perf

import com.google.firebase.StandInScope
import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    private val created = mutableListOf<Trace>()
    val traces: List<Trace> get() = synchronized(created) { created.toList() }

    fun newTrace(traceName: String): Trace = Trace(traceName).also { synchronized(created) { created += it } }

    companion object {
        @JvmStatic
        fun getInstance(): FirebasePerformance = StandInScope.get(FirebasePerformance::class.java) { FirebasePerformance() }
    }
}
