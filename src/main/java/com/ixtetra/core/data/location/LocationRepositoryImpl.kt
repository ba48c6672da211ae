/*
 * Implements the location repository as a singleton that combines a local in-memory record of the
 * device's latest location with remote user data held in Firebase. The latest location lives in a
 * state flow: updateCurrentLocation writes it and getCurrentLocationFlow exposes it. Uploads go
 * through the update handler, which validates the request, builds the data and then runs it
 * against Cloud Functions. Proximity settings are read straight from the user's Firestore document
 * and parsed here, while writes and the other settings calls are forwarded to handlers along with
 * the Firestore instance. Threshold calls get callbacks into this class's own read and write
 * methods.
 */
package com.ixtetra.core.data.location

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.model.ProximitySettings
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

/**
 * Location repository implementation handling location updates and proximity settings,
 * delegating most of the work to dedicated handlers.
 */
@Singleton
class LocationRepositoryImpl @Inject constructor(
    private val dependencies: LocationRepositoryDependencies
) : LocationRepository {
    
    /**
     * These are taken once from the injected dependency bundle, so every handler call below uses
     * the same Firebase and auth instances.
     */
    private val firestore = dependencies.firestore
    private val functions = dependencies.functions
    private val logger = dependencies.logger
    private val authClient = dependencies.authClient
    private val permissionManager = dependencies.permissionManager
    
    /**
     * This and the other handlers are field-injected after construction, so calling any method
     * that uses one before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var locationUpdateHandler: LocationUpdateHandler
    
    @Inject
    lateinit var proximitySettingsHandler: ProximitySettingsHandler
    
    @Inject
    lateinit var proximityThresholdHandler: ProximityThresholdHandler
    
    @Inject
    lateinit var proximitySettingsParser: ProximitySettingsParser
    
    // Current location flow
    private val _currentLocationFlow = MutableStateFlow<android.location.Location?>(null)
    /**
     * Collectors get a read-only view that starts as null and changes only through
     * updateCurrentLocation.
     */
    private val currentLocationFlow: Flow<android.location.Location?> = _currentLocationFlow.asStateFlow()

    override fun getCurrentLocationFlow(): Flow<android.location.Location?> = currentLocationFlow
    
    /**
     * Updates the current user's location
     */
    override suspend fun updateLocation(
        latitude: Double,
        longitude: Double,
        accuracy: Float?,
        enableProximityDetection: Boolean
    ): Result<Unit> {
        // Validate request using handler
        val validationResult = locationUpdateHandler.validateLocationUpdateRequest()
        // A failed validation is returned unchanged, so no data is prepared and no remote call is
        // made.
        if (validationResult.isFailure) {
            return validationResult
        }
        
        // The user id is kept out of the log.
        logger.d("LocationRepository", "Updating location for user: [REDACTED]")
        
        // Prepare data using handler
        val locationData = locationUpdateHandler.prepareLocationUpdateData(
            LocationUpdateHandler.LocationUpdateParams(
                latitude = latitude,
                longitude = longitude,
                accuracy = accuracy,
                enableProximityDetection = enableProximityDetection
            )
        )
        
        // Execute update using handler
        return locationUpdateHandler.executeLocationUpdate(functions, locationData)
    }
    
    override suspend fun getProximitySettings(): ProximitySettings? {
        return try {
            val uid = authClient.currentUser()?.uid ?: return null
            // Reads the users/{uid} document and suspends until the Firestore task completes.
            val doc = firestore.collection("users")
                .document(uid)
                .get()
                .await()
            
            // A missing document yields default settings rather than null, so null means only no
            // signed-in user or a caught error.
            if (doc.exists()) {
                proximitySettingsParser.parseProximitySettings(doc.data!!)
            } else {
                ProximitySettings()
            }
        } catch (e: IllegalStateException) {
            logger.e("Component", "Firebase not initialized", e)
            null
        } catch (e: SecurityException) {
            logger.e("Component", "Security error", e)
            logger.e("LocationRepository", "Failed to get proximity settings", e)
            null
        }
    }
    
    override suspend fun updateProximitySettings(settings: ProximitySettings): Result<Unit> {
        return proximitySettingsHandler.updateProximitySettings(firestore, settings)
    }
    
    override suspend fun setProximityDetectionEnabled(enabled: Boolean): Result<Unit> {
        return proximitySettingsHandler.setProximityDetectionEnabled(firestore, enabled)
    }
    
    override suspend fun isProximityDetectionEnabled(): Boolean {
        return proximitySettingsHandler.isProximityDetectionEnabled(firestore)
    }
    
    
    override suspend fun getLastLocationUpdateTime(): Long? {
        return proximitySettingsHandler.getLastLocationUpdateTime(firestore)
    }
    
    override suspend fun clearLocationData(): Result<Unit> {
        return proximitySettingsHandler.clearLocationData(firestore)
    }
    
    override suspend fun isLocationAvailable(): Boolean {
        return proximityThresholdHandler.isLocationAvailable(permissionManager)
    }
    
    override suspend fun getProximityThreshold(friendId: String): Int {
        // The lambda lets the handler load settings through the same Firestore read and error
        // handling as getProximitySettings.
        return proximityThresholdHandler.getProximityThreshold(
            { getProximitySettings() },
            friendId
        )
    }
    
    override suspend fun updateProximityThreshold(friendId: String, thresholdMeters: Int): Result<Unit> {
        // The handler receives both this repository's read and write paths, so a threshold change
        // goes through the same settings document logic as updateProximitySettings.
        return proximityThresholdHandler.updateProximityThreshold(
            ProximityThresholdHandler.ProximitySettingsOperations(
                getProximitySettings = { getProximitySettings() },
                updateProximitySettings = { settings -> updateProximitySettings(settings) }
            ),
            friendId,
            thresholdMeters
        )
    }
    
    override fun updateCurrentLocation(location: android.location.Location?) {
        // Collectors of getCurrentLocationFlow receive the new value, and passing null clears the
        // stored location.
        _currentLocationFlow.value = location
    }
}
