/*
 * Sends a sign-in event to analytics through a circuit breaker. On a listed failure it maps the
 * exception, queues the same event in the local event store for later sync, and rethrows the
 * mapped exception. trackSignIn builds an AuthAnalyticsOperationParams whose lambda makes the
 * analytics call. executeAnalyticsOperation runs that lambda inside the breaker,
 * handleAnalyticsException maps the failure and stores the event, and storeEventForLaterSync
 * writes it asynchronously in the injected scope.
 */
package com.ixtetra.core.network.analytics

import android.os.Bundle

import com.ixtetra.core.model.AnalyticsEvent
import com.ixtetra.core.network.AuthAnalyticsClient
import com.google.firebase.FirebaseException

import io.github.resilience4j.circuitbreaker.CallNotPermittedException

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

/**
 * Service for tracking authentication-related analytics events
 * 
 * Handles sign in tracking with unified exception handling and
 * offline event storage through dependency injection.
 */
@Singleton
class AuthAnalyticsService @Inject constructor(
    private val dependencies: AnalyticsServiceDependencies
) : AuthAnalyticsClient {

    /**
     * Taken once at construction, so every call made by this service passes through this one
     * breaker instance and shares its state.
     */
    private val circuitBreaker = dependencies.circuitBreakerConfig.getAnalyticsCircuitBreaker()
    private val analytics = dependencies.analytics
    private val logger = dependencies.logger
    private val analyticsEventDao = dependencies.analyticsEventDao
    /**
     * Used only for the offline write, so storing never blocks the caller, which may get its
     * exception before the insert has run.
     */
    private val scope = dependencies.scope

    /**
     * Returns Unit on success and throws the mapped exception on a caught failure. eventParams
     * must carry the same keys and values as the Bundle below so a stored event matches what would
     * have been sent: method "google" gives {method=google} in both.
     */
    override fun trackSignIn(method: String) = executeAnalyticsOperation(
        params = AuthAnalyticsOperationParams(
            operationName = "sign in tracking: $method",
            eventName = "login",
            eventParams = mapOf("method" to method)
        ) {
            logger.d("AuthAnalyticsService", "Tracking sign in: $method")
            val params = Bundle().apply { putString("method", method) }
            // Any exception thrown here leaves executeSupplier through the breaker first, then
            // reaches the catch clauses below.
            analytics.logEvent("login", params)
            logger.d("AuthAnalyticsService", "Sign in tracked successfully: $method")
        }
    )

    /**
     * Execute analytics operation with circuit breaker and unified exception handling
     */
    private fun executeAnalyticsOperation(params: AuthAnalyticsOperationParams) {
        @Suppress("SwallowedException") // Exceptions are handled and mapped to specific types
        try {
            // When the breaker is open the lambda is not run and CallNotPermittedException is
            // thrown, which still takes the store-and-rethrow path.
            circuitBreaker.executeSupplier {
                params.operation()
            }
        } catch (authException: CallNotPermittedException) {
            // Every listed type takes the same path; any other exception, such as
            // IllegalArgumentException, escapes unmapped and no event is stored.
            handleAnalyticsException(authException, params)
        } catch (authException: IllegalStateException) {
            handleAnalyticsException(authException, params)
        } catch (authException: SecurityException) {
            handleAnalyticsException(authException, params)
        } catch (authException: UnknownHostException) {
            handleAnalyticsException(authException, params)
        } catch (authException: SocketTimeoutException) {
            handleAnalyticsException(authException, params)
        } catch (authException: FirebaseException) {
            handleAnalyticsException(authException, params)
        }
    }

    /**
     * Handle analytics exceptions with consistent logging and offline event storage
     */
    private fun handleAnalyticsException(exception: Throwable, params: AuthAnalyticsOperationParams): Nothing {
        val mappedException = AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = exception,
                operation = params.operationName,
                logger = logger,
                serviceName = "AuthAnalyticsService"
            )
        )
        
        // Must come before the throw, which ends the method; launch only schedules the write, so
        // it still happens although the caller then receives an exception.
        storeEventForLaterSync(params.eventName, params.eventParams)
        throw mappedException
    }

    /**
     * Store analytics event for later sync
     */
    private fun storeEventForLaterSync(eventName: String, parameters: Map<String, Any>) {
        scope.launch {
            try {
                // The timestamp is read when the coroutine runs, not at the moment the failure was
                // caught.
                analyticsEventDao.insert(
                    AnalyticsEvent(
                        eventName = eventName,
                        parameters = parameters,
                        timestamp = System.currentTimeMillis()
                    )
                )
                logger.d("AuthAnalyticsService", "Stored event for later sync: $eventName")
            } catch (e: IllegalArgumentException) {
                // Only these two types are caught here; any other insert failure leaves the
                // coroutine to whatever handling the scope has.
                logger.e("AuthAnalyticsService", "Invalid arguments error storing event for sync", e)
            } catch (e: SecurityException) {
                logger.e("AuthAnalyticsService", "Security error storing event for sync", e)
            }
        }
    }
}
