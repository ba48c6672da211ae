/*
 * Records whether the user granted or denied three kinds of permission (foreground location,
 * background location and notifications) as Firebase Analytics events. Each public tracking method
 * passes an event name, an operation label and a logging block to executeAnalyticsOperation, which
 * runs the block through a circuit breaker. If the breaker rejects the call, or the block throws
 * one of the listed exception types, handleAnalyticsException maps and logs the failure, starts an
 * asynchronous database insert of the event, and rethrows the mapped exception. All collaborators
 * come from the single injected dependencies object.
 */
package com.ixtetra.core.network.analytics

import com.ixtetra.core.data.dao.AnalyticsEventDao
import com.ixtetra.core.model.AnalyticsEvent
import com.ixtetra.core.network.PermissionAnalyticsClient
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.analytics.FirebaseAnalytics
import io.github.resilience4j.circuitbreaker.CallNotPermittedException
import io.github.resilience4j.circuitbreaker.CircuitBreaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Firebase Analytics service for tracking permission-related user actions and events.
 * 
 * This service provides analytics tracking for:
 * - Foreground location permission granted/denied
 * - Background location permission granted/denied
 * - Notification permission granted/denied
 * 
 * Includes circuit breaker protection and error handling.
 * 
 * Architecture:
 * - Focuses on permission analytics operations only
 * - Includes circuit breaker protection for analytics operations
 * - Maintains offline event storage for failed analytics events
 */
@Singleton
class PermissionAnalyticsService @Inject constructor(
    private val dependencies: AnalyticsServiceDependencies
) : PermissionAnalyticsClient {

    /**
     * The breaker is fetched once at construction, so failures from all six tracking methods count
     * toward the state of this one instance.
     */
    private val circuitBreaker: CircuitBreaker = dependencies.circuitBreakerConfig.getAnalyticsCircuitBreaker()
    private val analytics: FirebaseAnalytics = dependencies.analytics
    private val logger: Logger = dependencies.logger
    private val analyticsEventDao: AnalyticsEventDao = dependencies.analyticsEventDao
    /**
     * This scope is used only to run the offline insert, so a failed tracking call does not wait
     * for the database write.
     */
    private val scope: CoroutineScope = dependencies.scope

    // Location permission analytics tracking implementations

    override fun trackLocationPermissionGranted() {
        // This string is what gets stored offline on failure, while the constant inside the block
        // is what Firebase receives; the two must stay equal or stored events will carry a
        // different name from live ones.
        executeAnalyticsOperation("location_permission_granted", OP_LOCATION_PERMISSION_GRANTED_TRACKING) {
            logger.d(TAG, "Tracking location permission granted")
            // A null bundle sends the event with no parameters, which matches the empty map stored
            // when the call fails.
            analytics.logEvent(EVENT_LOCATION_PERMISSION_GRANTED, null)
            logger.d(TAG, "Location permission granted tracked")
        }
    }

    /**
     * Each catch delegates the same way; Kotlin has no multi-catch. Any exception type not listed
     * here propagates unmapped, and no offline copy is stored for it.
     */
    private fun executeAnalyticsOperation(eventName: String, operation: String, analyticsBlock: () -> Unit) {
        try {
            // The block returns Unit, so the supplier's result is discarded; the breaker only uses
            // the call to record success or failure.
            circuitBreaker.executeSupplier { analyticsBlock() }
        } catch (e: CallNotPermittedException) {
            // The breaker is not permitting calls, so the block never ran and nothing reached
            // Firebase.
            handleAnalyticsException(e, operation, eventName)
        } catch (e: IllegalStateException) {
            handleAnalyticsException(e, operation, eventName)
        } catch (e: SecurityException) {
            handleAnalyticsException(e, operation, eventName)
        } catch (e: UnknownHostException) {
            handleAnalyticsException(e, operation, eventName)
        } catch (e: SocketTimeoutException) {
            handleAnalyticsException(e, operation, eventName)
        } catch (e: FirebaseException) {
            handleAnalyticsException(e, operation, eventName)
        }
    }
    
    /**
     * This method never returns normally. A tracking method therefore either finishes after
     * Firebase logging succeeds or ends with the mapped exception.
     */
    private fun handleAnalyticsException(exception: Throwable, operation: String, eventName: String) {
        val analyticsException = AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = exception,
                operation = operation,
                logger = logger,
                serviceName = TAG
            )
        )
        // The insert is launched before the throw, so the event is queued even though the caller
        // gets an exception. The launch returns at once, so the insert may still be pending when
        // the exception propagates.
        storeEventForLaterSync(eventName, emptyMap())
        // The caller receives the mapper's result, not the original exception; the original is
        // passed to the mapper.
        throw analyticsException
    }
    
    override fun trackLocationPermissionDenied() {
        executeAnalyticsOperation("location_permission_denied", OP_LOCATION_PERMISSION_DENIED_TRACKING) {
            logger.d(TAG, "Tracking location permission denied")
            analytics.logEvent(EVENT_LOCATION_PERMISSION_DENIED, null)
            logger.d(TAG, "Location permission denied tracked")
        }
    }

    // Background location permission analytics tracking implementations

    override fun trackBackgroundLocationPermissionGranted() {
        executeAnalyticsOperation("background_location_permission_granted", OP_BACKGROUND_LOCATION_PERMISSION_GRANTED_TRACKING) {
            logger.d(TAG, "Tracking background location permission granted")
            analytics.logEvent(EVENT_BACKGROUND_LOCATION_PERMISSION_GRANTED, null)
            logger.d(TAG, "Background location permission granted tracked")
        }
    }

    override fun trackBackgroundLocationPermissionDenied() {
        executeAnalyticsOperation("background_location_permission_denied", OP_BACKGROUND_LOCATION_PERMISSION_DENIED_TRACKING) {
            logger.d(TAG, "Tracking background location permission denied")
            analytics.logEvent(EVENT_BACKGROUND_LOCATION_PERMISSION_DENIED, null)
            logger.d(TAG, "Background location permission denied tracked")
        }
    }

    // Notification permission analytics tracking implementations

    override fun trackNotificationPermissionGranted() {
        executeAnalyticsOperation("notification_permission_granted", OP_NOTIFICATION_PERMISSION_GRANTED_TRACKING) {
            logger.d(TAG, "Tracking notification permission granted")
            analytics.logEvent(EVENT_NOTIFICATION_PERMISSION_GRANTED, null)
            logger.d(TAG, "Notification permission granted tracked")
        }
    }

    override fun trackNotificationPermissionDenied() {
        executeAnalyticsOperation("notification_permission_denied", OP_NOTIFICATION_PERMISSION_DENIED_TRACKING) {
            logger.d(TAG, "Tracking notification permission denied")
            analytics.logEvent(EVENT_NOTIFICATION_PERMISSION_DENIED, null)
            logger.d(TAG, "Notification permission denied tracked")
        }
    }

    /**
     * Store analytics event for later synchronization when Firebase is available.
     */
    private fun storeEventForLaterSync(eventName: String, parameters: Map<String, Any>) {
        // The job is not kept or awaited. Failures other than the two caught types are left to the
        // scope's own exception handling.
        scope.launch {
            try {
                // The timestamp is taken when the coroutine runs, not at the moment the tracking
                // call failed.
                val event = AnalyticsEvent(
                    eventName = eventName,
                    parameters = parameters,
                    timestamp = System.currentTimeMillis()
                )

                analyticsEventDao.insert(event)
                logger.d(TAG, "Stored event for later sync: $eventName")

            } catch (e: IllegalArgumentException) {
                // A caught insert failure is only logged; the event is dropped and not retried.
                logger.e(TAG, "Invalid arguments error storing event for sync", e)
            } catch (e: SecurityException) {
                logger.e(TAG, "Security error storing event for sync", e)
            }
        }
    }

    /**
     * The operation labels are passed only to the exception mapper for logging, while the event
     * names are what Firebase and the offline store receive.
     */
    companion object {
        // Logging tags
        private const val TAG = "PermissionAnalyticsService"
        
        // Operation names
        private const val OP_LOCATION_PERMISSION_GRANTED_TRACKING = "location permission granted tracking"
        private const val OP_LOCATION_PERMISSION_DENIED_TRACKING = "location permission denied tracking"
        private const val OP_BACKGROUND_LOCATION_PERMISSION_GRANTED_TRACKING = "background location permission granted tracking"
        private const val OP_BACKGROUND_LOCATION_PERMISSION_DENIED_TRACKING = "background location permission denied tracking"
        private const val OP_NOTIFICATION_PERMISSION_GRANTED_TRACKING = "notification permission granted tracking"
        private const val OP_NOTIFICATION_PERMISSION_DENIED_TRACKING = "notification permission denied tracking"
        
        // Event names
        private const val EVENT_LOCATION_PERMISSION_GRANTED = "location_permission_granted"
        /**
         * These match the literals passed as eventName in the tracking methods, so online and
         * offline records share a name.
         */
        private const val EVENT_LOCATION_PERMISSION_DENIED = "location_permission_denied"
        private const val EVENT_BACKGROUND_LOCATION_PERMISSION_GRANTED = "background_location_permission_granted"
        private const val EVENT_BACKGROUND_LOCATION_PERMISSION_DENIED = "background_location_permission_denied"
        private const val EVENT_NOTIFICATION_PERMISSION_GRANTED = "notification_permission_granted"
        private const val EVENT_NOTIFICATION_PERMISSION_DENIED = "notification_permission_denied"
    }
}
