/*
 * Registers and unregisters passive location updates through LocationInteractor, and each call
 * first checks the current registration so that repeated calls add nothing. Registration also
 * needs foreground permission and enabled location services; when either is missing it only logs a
 * warning and returns. Security, illegal-state and I/O failures from the interactor are logged and
 * swallowed, and any other throwable is rethrown to the caller. The two methods share no state
 * here, because the registration status lives entirely in the interactor.
 */
package com.ixtetra.feature.home.location

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.interactor.LocationInteractor
import java.io.IOException
import javax.inject.Inject

/** Coordinates passive location registration lifecycle. */
class PassiveLocationCoordinator
    @Inject
    constructor(private val locationInteractor: LocationInteractor, private val logger: Logger) {
        /** Registers passive location listener when permissions and location services are available. */
        fun registerPassiveLocationListener() {
            // Permission is checked before services, so a missing permission is the reason
            // reported even when services are also off.
            if (!locationInteractor.hasSufficientForegroundPermissions()) {
                logger.w(TAG, "Cannot register passive listener - insufficient permissions")
                return
            }

            if (!locationInteractor.isLocationServicesEnabled()) {
                logger.w(TAG, "Cannot register passive listener - services disabled")
                return
            }

            // runCatching also covers the registration check itself, so a failure from
            // isPassiveLocationRegistered goes through the same logging or rethrow.
            runCatching {
                if (!locationInteractor.isPassiveLocationRegistered()) {
                    logger.i(TAG, "📍 Registering passive location listener")
                    locationInteractor.registerPassiveLocationUpdates()
                } else {
                    logger.d(TAG, "Passive location listener already registered")
                }
            }.onFailure { throwable ->
                when (throwable) {
                    is SecurityException ->
                        logger.e(TAG, "🔒 Security error registering passive listener", throwable)
                    is IllegalStateException ->
                        logger.e(TAG, "💥 Illegal state error registering passive location listener", throwable)
                    is IOException ->
                        logger.e(TAG, "💥 I/O error registering passive location listener", throwable)
                    else -> throw throwable
                }
            }
        }

        /** Unregisters passive location listener when active. */
        fun unregisterPassiveLocationListener() {
            // No permission or services check runs here; only the registration flag decides
            // whether unregistering is attempted.
            runCatching {
                if (locationInteractor.isPassiveLocationRegistered()) {
                    locationInteractor.unregisterPassiveLocationUpdates()
                    logger.i(TAG, "Passive location listener unregistered")
                }
            }.onFailure { throwable ->
                when (throwable) {
                    is SecurityException ->
                        logger.e(TAG, "Security error unregistering passive location listener", throwable)
                    is IllegalStateException ->
                        logger.e(TAG, "Illegal state error unregistering passive location listener", throwable)
                    is IOException ->
                        logger.e(TAG, "I/O error unregistering passive location listener", throwable)
                    else -> throw throwable
                }
            }
        }

        companion object {
            private const val TAG = "PassiveLocationCoordinator"
        }
    }
