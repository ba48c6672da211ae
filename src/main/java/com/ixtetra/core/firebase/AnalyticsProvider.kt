/*
 * Interface returning a FirebaseAnalytics instance for a supplied Android Context.
 */
package com.ixtetra.core.firebase

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

interface AnalyticsProvider {
    fun analytics(context: Context): FirebaseAnalytics
}
