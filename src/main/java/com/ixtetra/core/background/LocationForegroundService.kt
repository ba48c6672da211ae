/*
 * Runs a foreground service that streams device locations into the location repository. onCreate
 * sets up the notification channel and the handler's location manager; onStartCommand then posts
 * the notification, checks permissions twice, and starts updates on an IO coroutine at the
 * frequency read from proximity settings. Each location the handler delivers comes back through
 * handleLocationUpdate, which passes the current job and two callbacks so the handler can store
 * the repository result and swap the tracked job. onDestroy stops the handler, cancels that job
 * and cancels every coroutine in serviceScope.
 */
package com.ixtetra.core.background

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.IBinder
import com.ixtetra.core.data.location.LocationUpdateFrequency
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.util.Logger
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Foreground service that runs continuously to provide persistent location updates
 * even when the app is backgrounded or closed.
 *
 * Consolidated service using modular components for:
 * - Notification management
 * - Permission validation
 * - Service lifecycle management
 * - Location handling
 */
@AndroidEntryPoint
class LocationForegroundService : Hilt_LocationForegroundService() {

    @Inject
    lateinit var locationUpdateRepository: LocationUpdateRepository

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var notificationManager: LocationServiceNotificationManager

    @Inject
    lateinit var permissionHandler: LocationServicePermissionHandler

    @Inject
    lateinit var proximitySettingsRepository: ProximitySettingsRepository

    @Inject
    lateinit var locationUpdateHandler: LocationUpdateHandler

    /**
     * Written only by the onJobUpdate callback, read as currentJob on each update, and cancelled
     * in stopLocationUpdates.
     */
    private var locationUpdateJob: Job? = null
    /**
     * The SupervisorJob means one failing child coroutine does not cancel the scope or its
     * siblings. The handler receives this scope, so its work ends when onDestroy cancels it.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onCreate() {
        super.onCreate()
        logger.d(TAG, "Service created")
        // The channel must exist before createNotification builds against its id in
        // onStartCommand, and onCreate runs first.
        notificationManager.createNotificationChannel(this)
        // Because onCreate precedes onStartCommand, the handler is initialised before any
        // startLocationUpdates call.
        locationUpdateHandler.initializeLocationManager(this)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        logger.d(TAG, "Service started")

        // A service launched with startForegroundService must call startForeground promptly, even
        // when it stops at once, so this runs before both permission checks below.
        startForeground(
            notificationManager.getNotificationId(),
            notificationManager.createNotification(this)
        )

        // START_NOT_STICKY keeps the system from recreating a service that cannot run.
        if (!hasRequiredPermissions()) {
            return stopAndNotSticky()
        }

        // This second check asks the platform directly, and either fine or coarse location is
        // enough to pass.
        if (!hasRuntimeLocationPermission()) {
            return stopAndNotSticky()
        }

        startLocationUpdates()
        // The intent is not read, so a null intent on a system restart takes the same path as a
        // normal start.
        return START_STICKY // Restart service if killed
    }

    private fun hasRequiredPermissions(): Boolean {
        return permissionHandler.hasRequiredPermissions()
    }

    private fun hasRuntimeLocationPermission(): Boolean {
        return permissionHandler.hasRuntimeLocationPermission(this)
    }

    /**
     * stopSelf leads to onDestroy, which stops updates and cancels the scope.
     */
    private fun stopAndNotSticky(): Int {
        stopSelf()
        return START_NOT_STICKY
    }

    /**
     * Returning null means clients cannot bind, so the service is only started and stopped.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        logger.d(TAG, "Service destroyed")
        stopLocationUpdates()
        // The context's Job is the SupervisorJob, so this cancels the settings read and anything
        // launched in serviceScope.
        serviceScope.coroutineContext[Job]?.cancel()
    }

    private fun startLocationUpdates() {
        serviceScope.launch {
            try {
                // Get the update frequency from proximity settings
                val settings = proximitySettingsRepository.getProximitySettings()
                // Missing settings fall back to Medium.
                val frequency = settings?.updateFrequency ?: LocationUpdateFrequency.Medium

                locationUpdateHandler.startLocationUpdates(
                    serviceScope = serviceScope,
                    onLocationUpdate = ::handleLocationUpdate,
                    frequency = frequency
                )
            } catch (securityException: SecurityException) {
                logger.e(TAG, "Security exception starting location updates", securityException)
                // A permission failure ends the service rather than retrying with another
                // frequency.
                stopSelf()
            } catch (illegalStateException: IllegalStateException) {
                // Both the settings read and the handler's start call are inside the try, so any
                // of these three exceptions from either one leads to a retry at Medium.
                logger.e(TAG, "Firebase not initialized, using default frequency", illegalStateException)
                startLocationUpdatesWithDefault(serviceScope)
            } catch (illegalArgumentException: IllegalArgumentException) {
                logger.e(TAG, "Invalid argument reading frequency settings, using default", illegalArgumentException)
                startLocationUpdatesWithDefault(serviceScope)
            } catch (ioException: IOException) {
                logger.e(TAG,"I/O error reading frequency settings, using default", ioException)
                startLocationUpdatesWithDefault(serviceScope)
            }
        }
    }

    /**
     * The parameter shadows the property, but each caller passes the same serviceScope.
     */
    private fun startLocationUpdatesWithDefault(serviceScope: CoroutineScope) {
        locationUpdateHandler.startLocationUpdates(
            serviceScope = serviceScope,
            onLocationUpdate = ::handleLocationUpdate,
            frequency = LocationUpdateFrequency.Medium
        )
    }

    private fun stopLocationUpdates() {
        // The handler is stopped before the job is cancelled, which keeps it from starting a
        // replacement job after the cancel.
        locationUpdateHandler.stopLocationUpdates()
        // locationUpdateJob is only ever set by the handler through onJobUpdate, so it may still
        // be null here.
        locationUpdateJob?.cancel()
    }

    /**
     * Passed to the handler as a function reference and invoked once per delivered location.
     */
    private fun handleLocationUpdate(location: Location) {
        // The current job is handed over so the handler can replace it. onJobUpdate stores
        // whichever job it starts next.
        locationUpdateHandler.handleLocationUpdate(
            context = LocationUpdateHandler.LocationUpdateContext(
                location = location,
                serviceScope = serviceScope,
                currentJob = locationUpdateJob
            ),
            callbacks = LocationUpdateHandler.LocationUpdateCallbacks(
                onLocationUpdate = { loc ->
                    locationUpdateRepository.updateCurrentLocation(loc)
                    val result = locationUpdateRepository.updateLocation(
                        latitude = loc.latitude,
                        longitude = loc.longitude,
                        accuracy = loc.accuracy,
                        enableProximityDetection = true
                    )
                    result.onSuccess {
                        // updateLocation returns a Result. A failure is logged in onFailure and
                        // not rethrown, so the callback returns normally either way.
                        logger.d(TAG, "Location successfully updated in repository")
                    }.onFailure { exception ->
                        logger.e(TAG, "Failed to update location: ${exception.message}", exception)
                    }
                },
                onJobUpdate = { job -> locationUpdateJob = job }
            )
        )
    }

    companion object {
        private const val TAG = "LocationForegroundService"

        /**
         * If the service is already running, another call delivers a new onStartCommand, which
         * re-posts the notification and launches another settings read and handler start.
         */
        fun startService(context: Context) {
            val intent = Intent(context, LocationForegroundService::class.java)
            // This obliges the service to reach startForeground quickly, which onStartCommand does
            // first.
            context.startForegroundService(intent)
        }

        /**
         * If the service is running this leads to onDestroy, which releases location updates.
         */
        fun stopService(context: Context) {
            val intent = Intent(context, LocationForegroundService::class.java)
            context.stopService(intent)
        }
    }
}
