package com.ixtetra.core.network.analytics

import android.os.Bundle
import com.ixtetra.core.data.dao.AnalyticsEventDao
import com.ixtetra.core.model.AnalyticsEvent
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
 * Firebase Analytics service for tracking QR code operations.
 * 
 * This service provides analytics tracking for:
 * - QR scan success events and failures with error context
 * 
 * Architecture:
 * - Focuses on QR scanning operations and their analytics tracking
 * - Includes circuit breaker protection for analytics delivery
 * - Stores failed analytics events offline for later synchronization
 */
@Singleton
class QrAnalyticsService @Inject constructor(
    private val dependencies: AnalyticsServiceDependencies
) {

    private val circuitBreaker: CircuitBreaker = dependencies.circuitBreakerConfig.getAnalyticsCircuitBreaker()
    private val analytics: FirebaseAnalytics = dependencies.analytics
    private val logger: Logger = dependencies.logger
    private val analyticsEventDao: AnalyticsEventDao = dependencies.analyticsEventDao
    private val scope: CoroutineScope = dependencies.scope

    /**
     * Track successful QR code scan.
     * 
     * Logs a Firebase Analytics event when a QR code is successfully scanned.
     */
    fun trackQrScanSuccess() {
        // The success event has no parameters, so it is stored with an empty map if delivery
        // fails.
        executeAnalyticsOperation(
            AnalyticsOperationParams(
                operationName = OP_QR_SCAN_SUCCESS_TRACKING,
                eventName = EVENT_QR_SCAN_SUCCESS,
                eventParams = null,
                operation = {
                    logger.d(TAG, "Tracking QR scan success")
                    analytics.logEvent(EVENT_QR_SCAN_SUCCESS, null)
                    logger.d(TAG, "QR scan success tracked")
                }
            )
        )
    }

    /**
     * Track failed QR code scan.
     * 
     * Logs a Firebase Analytics event when a QR code scan fails with error context.
     * 
     * @param error Error message describing the failure reason
     */
    fun trackQrScanFailure(error: String) {
        // The error text is given twice: as eventParams for offline storage and in the Bundle sent
        // to Firebase. Both use the key "error", and they must stay equal for the stored event to
        // match the logged one.
        executeAnalyticsOperation(
            AnalyticsOperationParams(
                operationName = OP_QR_SCAN_FAILURE_TRACKING,
                eventName = EVENT_QR_SCAN_FAILURE,
                eventParams = mapOf("error" to error),
                operation = {
                    logger.d(TAG, "Tracking QR scan failure: $error")
                    val bundle = Bundle().apply {
                        putString("error", error)
                    }
                    analytics.logEvent(EVENT_QR_SCAN_FAILURE, bundle)
                    logger.d(TAG, "QR scan failure tracked")
                }
            )
        )
    }

    /**
     * Execute analytics operation with circuit breaker protection and error handling
     */
    private fun executeAnalyticsOperation(params: AnalyticsOperationParams) {
        try {
            // Only the six caught types are stored and rethrown mapped. Anything else escapes as
            // is, and nothing is stored.
            circuitBreaker.executeSupplier { params.operation() }
        } catch (e: CallNotPermittedException) {
            // The breaker is open here and the block never ran.
            handleAnalyticsException(e, params)
        } catch (e: IllegalStateException) {
            handleAnalyticsException(e, params)
        } catch (e: SecurityException) {
            handleAnalyticsException(e, params)
        } catch (e: UnknownHostException) {
            handleAnalyticsException(e, params)
        } catch (e: SocketTimeoutException) {
            handleAnalyticsException(e, params)
        } catch (e: FirebaseException) {
            handleAnalyticsException(e, params)
        }
    }
    
    /**
     * Handle analytics operation exceptions with mapping and offline storage
     */
    private fun handleAnalyticsException(exception: Throwable, params: AnalyticsOperationParams) {
        // Always throws after scheduling the store, so the caller still sees the failure.
        val analyticsException = AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = exception,
                operation = params.operationName,
                logger = logger,
                serviceName = TAG
            )
        )
        val eventName = params.eventName
        // A null eventParams becomes an empty map because storeEventForLaterSync takes a non-null
        // map.
        storeEventForLaterSync(eventName, params.eventParams ?: emptyMap())
        throw analyticsException
    }

    /**
     * Store analytics event for later synchronization when Firebase is available.
     */
    private fun storeEventForLaterSync(eventName: String, parameters: Map<String, Any>) {
        // The store is only launched here, so it can finish after the throw in
        // handleAnalyticsException. The timestamp is taken when the coroutine runs. Insert
        // failures other than the two caught types reach the scope's own handling.
        scope.launch {
            try {
                val event = AnalyticsEvent(
                    eventName = eventName,
                    parameters = parameters,
                    timestamp = System.currentTimeMillis()
                )

                analyticsEventDao.insert(event)
                logger.d(TAG, "Stored event for later sync: $eventName")

            } catch (e: IllegalArgumentException) {
                logger.e(TAG, "Invalid arguments error storing event for sync", e)
            } catch (e: SecurityException) {
                logger.e(TAG, "Security error storing event for sync", e)
            }
        }
    }

    companion object {
        // Logging tag
        private const val TAG = "QrAnalyticsService"
        
        // Operation names  
        private const val OP_QR_SCAN_SUCCESS_TRACKING = "QR scan success tracking"
        private const val OP_QR_SCAN_FAILURE_TRACKING = "QR scan failure tracking"
        
        // Event names
        private const val EVENT_QR_SCAN_SUCCESS = "qr_scan_success"
        private const val EVENT_QR_SCAN_FAILURE = "qr_scan_failure"
    }
}
