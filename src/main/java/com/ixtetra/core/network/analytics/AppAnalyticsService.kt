/*
 * Sends analytics events to Firebase through a circuit breaker and, when a send fails or is
 * refused, saves the event locally for later sync before rethrowing a mapped exception. Each
 * public tracking method wraps its Firebase call and event details in AppAnalyticsOperationParams
 * and hands them to executeAnalyticsOperation. That method runs the call inside the breaker and
 * routes six caught exception types to handleAnalyticsException, which maps and logs the error,
 * launches an asynchronous insert, and throws. The breaker is shared state, so failures from any
 * call count toward opening it for all later calls.
 */
package com.ixtetra.core.network.analytics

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
import kotlinx.coroutines.launch

/**
 * Firebase Analytics service with circuit breaker resilience pattern.
 *
 * This service provides analytics tracking with:
 * - **Circuit Breaker**: Prevents cascade failures when analytics services are down
 * - **Logging**: Tracked events are logged for debugging
 * - **Local Persistence**: Failed events are stored locally for later synchronization
 */
@Singleton
class AppAnalyticsService
    @Inject
    constructor(
        private val dependencies: AnalyticsServiceDependencies,
    ) {
        // Fetched once per instance, so every tracking call on this singleton shares the breaker's
        // failure counts and open or closed state.
        private val circuitBreaker: CircuitBreaker = dependencies.circuitBreakerConfig.getAnalyticsCircuitBreaker()
        private val analytics: FirebaseAnalytics = dependencies.analytics
        private val logger: Logger = dependencies.logger
        private val analyticsEventDao = dependencies.analyticsEventDao
        private val scope = dependencies.scope

        fun trackAppSessionStart() {
            // Firebase receives a null bundle, while the stored fallback event gets an empty
            // parameter map.
            executeAnalyticsOperation(
                AppAnalyticsOperationParams(
                    operationName = "app session start tracking",
                    eventName = FirebaseAnalytics.Event.APP_OPEN,
                    eventParams = emptyMap(),
                ) {
                    logger.d("AppAnalyticsService", "Tracking app session start")
                    analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
                    logger.d("AppAnalyticsService", "App session start tracked")
                },
            )
        }

        /**
         * Executes an analytics operation with circuit breaker protection.
         *
         * @param params The operation to execute together with its name, event name and event parameters
         */
        private fun executeAnalyticsOperation(params: AppAnalyticsOperationParams) {
            try {
                // When the breaker is open, executeSupplier throws CallNotPermittedException
                // without running the operation; otherwise an exception from the operation is
                // recorded by the breaker and rethrown.
                circuitBreaker.executeSupplier {
                    params.operation()
                }
            } catch (e: CallNotPermittedException) {
                // Every catch branch does the same thing; exception types not listed here
                // propagate unchanged and skip local storage.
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

        private fun handleAnalyticsException(
            exception: Throwable,
            params: AppAnalyticsOperationParams,
        ) {
            val domainException =
                AnalyticsExceptionMapper.mapAndLogException(
                    AnalyticsExceptionLoggingParams(
                        exception = exception,
                        operation = params.operationName,
                        logger = logger,
                        serviceName = "AppAnalyticsService",
                    ),
                )
            // The insert is only launched here, so the throw below happens without waiting for it
            // to finish.
            storeEventForLaterSync(params.eventName, params.eventParams)
            throw domainException
        }

        /**
         * Stores an analytics event locally for later synchronization.
         */
        private fun storeEventForLaterSync(
            eventName: String,
            parameters: Map<String, Any>,
        ) {
            // Runs on the injected scope rather than on the caller's stack, so errors from the
            // insert never replace the exception thrown by handleAnalyticsException.
            scope.launch {
                try {
                    // The timestamp is read when the coroutine runs, which may be slightly after
                    // the failure itself.
                    val analyticsEvent =
                        AnalyticsEvent(
                            eventName = eventName,
                            parameters = parameters,
                            timestamp = System.currentTimeMillis(),
                        )
                    analyticsEventDao.insert(analyticsEvent)
                    logger.d("AppAnalyticsService", "Stored event for later sync: $eventName")
                } catch (e: IllegalArgumentException) {
                    logger.e("AppAnalyticsService", "Invalid arguments error storing event for sync", e)
                } catch (e: SecurityException) {
                    logger.e("AppAnalyticsService", "Security error storing event for sync", e)
                }
            }
        }
    }
