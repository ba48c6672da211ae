/*
 * Sends friend-connection and proximity-alert events to analytics through a circuit breaker,
 * following the same store-and-rethrow path as AuthAnalyticsService. Each public method builds a
 * FriendAnalyticsOperationParams holding a log-and-send lambda plus a map copy of the event's
 * parameters. executeAnalyticsOperation runs the lambda inside the breaker and sends listed
 * failures to handleAnalyticsException. That method maps and logs the exception, has
 * storeEventForLaterSync queue the map copy as an AnalyticsEvent in the injected scope, then
 * throws the mapped exception. Callers therefore see an exception whenever an event was diverted
 * to the local store.
 */
package com.ixtetra.core.network.analytics

import android.os.Bundle

import com.ixtetra.core.model.AnalyticsEvent
import com.google.firebase.FirebaseException

import io.github.resilience4j.circuitbreaker.CallNotPermittedException

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

/**
 * Service for tracking friend connection and proximity alert events
 * 
 * Handles friend interaction analytics with unified exception handling,
 * offline event storage, and consistent error mapping through dependency injection.
 */
@Singleton
class FriendAnalyticsService @Inject constructor(
    private val dependencies: AnalyticsServiceDependencies
) {

    /**
     * Obtained once per service instance, so both tracking methods share this breaker's open,
     * closed and failure state.
     */
    private val circuitBreaker = dependencies.circuitBreakerConfig.getAnalyticsCircuitBreaker()
    private val analytics = dependencies.analytics
    private val logger = dependencies.logger
    private val analyticsEventDao = dependencies.analyticsEventDao
    /**
     * Runs the offline inserts without blocking the tracking call.
     */
    private val scope = dependencies.scope

    /**
     * Track friend connection established event
     * @param friendId The ID of the connected friend
     */
    fun trackFriendConnection(friendId: String) = executeAnalyticsOperation(
        params = FriendAnalyticsOperationParams(
            operationName = "friend connection tracking",
            eventName = "friend_connection_established",
            eventParams = mapOf("friend_id" to friendId)
        ) {
            // This lambda runs only if the breaker permits the call; if it throws, the event named
            // in the params above is stored instead of sent.
            logger.d("FriendAnalyticsService", "Tracking friend connection: $friendId")
            val params = Bundle().apply {
                putString("friend_id", friendId)
            }
            // Bundle keys must match the eventParams map, or a synced event would differ from a
            // directly sent one.
            analytics.logEvent("friend_connection_established", params)
            logger.d("FriendAnalyticsService", "Friend connection tracked")
        }
    )

    /**
     * Track proximity alert triggered event
     * @param friendId The ID of the friend who triggered the alert
     * @param distance The distance in meters between users
     */
    fun trackProximityAlert(friendId: String, distance: Double) = executeAnalyticsOperation(
        params = FriendAnalyticsOperationParams(
            operationName = "proximity alert tracking",
            eventName = "proximity_alert",
            eventParams = mapOf(
                "friend_id" to friendId,
                "distance_meters" to distance
            )
        ) {
            // Distance is passed through as given; no unit conversion or range check is applied
            // before logging or sending.
            logger.d("FriendAnalyticsService", "Tracking proximity alert: $friendId at $distance meters")
            val params = Bundle().apply {
                putString("friend_id", friendId)
                // Kept as a Double in both the Bundle and the map: friendId "f1" at 12.5 gives
                // {friend_id=f1, distance_meters=12.5} whether sent now or stored after a failure.
                putDouble("distance_meters", distance)
            }
            // On a SocketTimeoutException here, "proximity_alert" with the map above is queued for
            // sync and the mapped exception reaches the caller.
            analytics.logEvent("proximity_alert", params)
            logger.d("FriendAnalyticsService", "Proximity alert tracked")
        }
    )

    /**
     * Execute analytics operation with circuit breaker and unified exception handling
     */
    private fun executeAnalyticsOperation(params: FriendAnalyticsOperationParams) {
        @Suppress("SwallowedException") // Exceptions are handled and mapped to specific types
        try {
            // If the breaker is open, CallNotPermittedException is thrown without running the
            // lambda, and the event is still stored.
            circuitBreaker.executeSupplier {
                params.operation()
            }
        } catch (authException: CallNotPermittedException) {
            // Only these six types are mapped and stored; any other exception propagates as thrown
            // and no offline copy is written.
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
    private fun handleAnalyticsException(exception: Throwable, params: FriendAnalyticsOperationParams): Nothing {
        // The mapper logs under this service's name and returns the exception to throw; the
        // operation name identifies which tracking call failed.
        val mappedException = AnalyticsExceptionMapper.mapAndLogException(
            AnalyticsExceptionLoggingParams(
                exception = exception,
                operation = params.operationName,
                logger = logger,
                serviceName = "FriendAnalyticsService"
            )
        )
        
        // Storing has to precede the throw; since launch only schedules the insert, the caller's
        // exception may arrive before the event is persisted.
        storeEventForLaterSync(params.eventName, params.eventParams)
        throw mappedException
    }

    /**
     * Store analytics event for later sync
     */
    private fun storeEventForLaterSync(eventName: String, parameters: Map<String, Any>) {
        scope.launch {
            try {
                // The timestamp is taken when the coroutine runs, so it can be slightly later than
                // the failure.
                analyticsEventDao.insert(
                    AnalyticsEvent(
                        eventName = eventName,
                        parameters = parameters,
                        timestamp = System.currentTimeMillis()
                    )
                )
                logger.d("FriendAnalyticsService", "Stored event for later sync: $eventName")
            } catch (e: IllegalArgumentException) {
                // Insert errors other than these two are not caught in this block and are left to
                // the scope.
                logger.e("FriendAnalyticsService", "Invalid arguments error storing event for sync", e)
            } catch (e: SecurityException) {
                logger.e("FriendAnalyticsService", "Security error storing event for sync", e)
            }
        }
    }
}
