/*
 * Contributes observers to the Set<PushRegistrationObserver> multibinding that PushDataModule
 * passes into PushRegistrationDependencies. One observer forwards every lifecycle event to
 * PushAnalytics, while the other records only upload outcomes and durations in
 * PushPerformanceMonitor. Neither provider is scoped, so Dagger may build fresh observer objects
 * each time the set is injected.
 */
package com.ixtetra.datapush.di

import com.ixtetra.core.analytics.PushAnalytics
import com.ixtetra.core.analytics.PushPerformanceMonitor
import com.ixtetra.datapush.observers.PushRegistrationObserver

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
object PushObserversModule {

    @Provides
    @IntoSet
    fun provideAnalyticsObserver(
        analytics: PushAnalytics
    ): PushRegistrationObserver {
        return object : PushRegistrationObserver {
            override fun onAttempt() { analytics.trackTokenUploadAttempt() }
            override fun onInstallationIdRetrieval(durationMs: Long, success: Boolean) {
                analytics.trackInstallationIdRetrievalPerformance(durationMs, success)
            }
            override fun onSuccess(totalDurationMs: Long, retryCount: Int) {
                analytics.trackTokenUploadPerformance(totalDurationMs, retryCount, true)
                analytics.trackTokenUploadSuccess()
            }
            override fun onFailure(totalDurationMs: Long, errorType: String) {
                // Failure events carry no retry count, so the performance event is logged with 0
                // retries and success false before the error type is tracked.
                analytics.trackTokenUploadPerformance(totalDurationMs, 0, false)
                analytics.trackTokenUploadFailure(errorType)
            }
        }
    }

    @Provides
    @IntoSet
    fun providePerformanceObserver(
        perf: PushPerformanceMonitor
    ): PushRegistrationObserver {
        return object : PushRegistrationObserver {
            /**
             * Attempt and installation ID events are ignored here; this observer records only the
             * total upload duration.
             */
            override fun onAttempt() { /* no-op */ }
            override fun onInstallationIdRetrieval(durationMs: Long, success: Boolean) { /* no-op */ }
            override fun onSuccess(totalDurationMs: Long, retryCount: Int) {
                perf.recordSuccessfulUpload(totalDurationMs)
            }
            override fun onFailure(totalDurationMs: Long, errorType: String) {
                perf.recordFailedUpload(totalDurationMs)
            }
        }
    }
}
