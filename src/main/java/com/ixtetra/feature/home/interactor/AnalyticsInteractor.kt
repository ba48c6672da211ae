/*
 * Forwards Home-screen events to two sinks and logs each forwarded call. The track* methods go to
 * HomeAnalytics, and the record* methods go to HomePerformanceMetrics. Every method makes its
 * delegate call first and then writes an info line under the tag "AnalyticsInteractor". If the
 * delegate throws, no log line is written. The class keeps no state of its own, so its methods can
 * be called in any order.
 */
package com.ixtetra.feature.home.interactor

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.analytics.HomeAnalytics
import com.ixtetra.feature.home.analytics.HomePerformanceMetrics
import com.ixtetra.feature.home.analytics.InviteTokenFailureReason
import com.ixtetra.feature.home.analytics.QrGenerationFailureReason
import javax.inject.Inject

/**
 * Handles analytics tracking for the Home screen
 */
class AnalyticsInteractor @Inject constructor(
    private val homeAnalytics: HomeAnalytics,
    private val homePerformanceMetrics: HomePerformanceMetrics,
    private val logger: Logger,
) {
    fun trackHomeShown() {
        homeAnalytics.trackHomeShown()
        logger.i("AnalyticsInteractor", "Home shown analytics tracked")
    }

    fun trackSettingsOpened() {
        homeAnalytics.trackSettingsOpened()
        logger.i("AnalyticsInteractor", "Settings opened analytics tracked")
    }

    fun trackLocationBannerDismissed() {
        homeAnalytics.trackLocationBannerDismissed()
        logger.i("AnalyticsInteractor", "Location banner dismissed analytics tracked")
    }

    fun trackLocationBannerEnableClicked() {
        homeAnalytics.trackLocationBannerEnableClicked()
        logger.i("AnalyticsInteractor", "Location banner enable clicked analytics tracked")
    }

    fun trackLocationBannerShown() {
        homeAnalytics.trackLocationBannerShown()
        logger.i("AnalyticsInteractor", "Location banner shown analytics tracked")
    }

    /**
     * The reason reaches the log through string interpolation, so the log text is whatever its
     * toString returns.
     */
    fun trackInviteTokenFailed(reason: InviteTokenFailureReason) {
        homeAnalytics.trackInviteTokenFailed(reason)
        logger.i("AnalyticsInteractor", "Invite token failed analytics tracked: $reason")
    }

    fun trackQrGenerationFailed(reason: QrGenerationFailureReason) {
        homeAnalytics.trackQrGenerationFailed(reason)
        logger.i("AnalyticsInteractor", "QR generation failed analytics tracked: $reason")
    }

    /**
     * Both strings are passed on unchecked, and empty values are allowed. The log joins them with
     * a comma, so "home" and "link" are logged as "home, link".
     */
    fun trackInviteShareClicked(surface: String, method: String) {
        homeAnalytics.trackInviteShareClicked(surface, method)
        logger.i("AnalyticsInteractor", "Invite share clicked analytics tracked: $surface, $method")
    }

    fun trackInviteShareFailed(reason: String) {
        homeAnalytics.trackInviteShareFailed(reason)
        logger.i("AnalyticsInteractor", "Invite share failed analytics tracked: $reason")
    }

    fun trackRetryAttempt() {
        homeAnalytics.trackRetryAttempt()
        logger.i("AnalyticsInteractor", "Retry attempt analytics tracked")
    }

    /**
     * This takes no reason and goes to HomePerformanceMetrics, unlike trackQrGenerationFailed,
     * which sends a reason to HomeAnalytics.
     */
    fun recordQrGenerationSuccess() {
        homePerformanceMetrics.recordQrGenerationSuccess()
        logger.i("AnalyticsInteractor", "QR generation success recorded")
    }

    fun recordQrGenerationFailure() {
        homePerformanceMetrics.recordQrGenerationFailure()
        logger.i("AnalyticsInteractor", "QR generation failure recorded")
    }

    fun recordTokenFetchSuccess() {
        homePerformanceMetrics.recordTokenFetchSuccess()
        logger.i("AnalyticsInteractor", "Token fetch success recorded")
    }

    fun recordTokenFetchFailure() {
        homePerformanceMetrics.recordTokenFetchFailure()
        logger.i("AnalyticsInteractor", "Token fetch failure recorded")
    }

    /**
     * The value is forwarded unchanged, with no range check. The log appends "ms", so 1250 becomes
     * "Time to first QR recorded: 1250ms".
     */
    fun recordTimeToFirstQr(timeMs: Long) {
        homePerformanceMetrics.recordTimeToFirstQr(timeMs)
        logger.i("AnalyticsInteractor", "Time to first QR recorded: ${timeMs}ms")
    }
}
