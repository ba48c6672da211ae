package com.ixtetra.core.analytics

import com.ixtetra.core.data.IxtetraDataStore
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Manages analytics initialization and user consent for Firebase Analytics.
 *
 * This class is responsible for:
 * - Initializing Firebase Analytics with the stored user consent preference
 * - Handling analytics consent changes
 * - Setting and updating the user ID for analytics tracking
 * - Logging analytics events in a centralized way
 */
@Singleton
class AnalyticsManager @Inject constructor(
    private val analytics: Analytics,
    private val dataStore: IxtetraDataStore,
    private val logger: Logger,
    private val operationExecutor: AnalyticsOperationExecutor,
    private val consentManager: AnalyticsConsentManager
) {

    /**
     * execute is inline, which lets the suspending first() run inside its block; the stored flag
     * is read once, not observed.
     */
    suspend fun initializeAnalytics() {
        operationExecutor.execute("analytics initialization", "AnalyticsManager") {
            val isEnabled = dataStore.analyticsEnabled.first()
            logger.d("AnalyticsManager", "Initializing analytics with enabled=$isEnabled")
            analytics.setEnabled(isEnabled)
            consentManager.setConsent(isEnabled)
        }
    }

    suspend fun updateAnalyticsConsent(enabled: Boolean) {
        operationExecutor.execute("analytics consent update", "AnalyticsManager") {
            logger.d("AnalyticsManager", "Updating analytics consent to enabled=$enabled")
            // The preference is saved before the SDK is told, so if a later step fails and is
            // caught, the stored flag and SDK state can differ until the next initializeAnalytics.
            dataStore.setAnalyticsEnabled(enabled)
            analytics.setEnabled(enabled)
            consentManager.setConsent(enabled)
        }
    }

    fun setUserId(userId: String?) {
        operationExecutor.execute("user ID setting", "AnalyticsManager") {
            analytics.setUserId(userId)
            @Suppress("LogNotTimber")
            logger.d("AnalyticsManager", "User ID set for analytics: ${userId?.take(8)}...")
        }
    }

    fun logEvent(event: Event) {
        // The event's class name labels the operation, so logged failures name the event type.
        operationExecutor.execute("event logging: ${event::class.simpleName}", "AnalyticsManager") {
            analytics.log(event)
            logger.d("AnalyticsManager", "Logged event: ${event::class.simpleName}")
        }
    }

    class TestCrashException(message: String) : IllegalStateException(message)

    /**
     * Test method to verify Crashlytics is working
     * This will trigger an intentional crash to test crash reporting
     */
    fun forceTestCrash() {
        logger.d("AnalyticsManager", "Forcing test crash for Crashlytics verification")
        /**
         * Thrown directly rather than through the executor, so this IllegalStateException is not
         * caught and ends in a crash.
         */
        throw TestCrashException("Test Crash - Crashlytics verification")
    }
}
