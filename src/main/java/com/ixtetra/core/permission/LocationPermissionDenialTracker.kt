package com.ixtetra.core.permission

import android.content.Context
import com.ixtetra.core.util.Logger
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracks permission denials to avoid repeatedly requesting permissions
 */
@Singleton
class LocationPermissionDenialTracker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) {
    
    /**
     * All keys live in the "location_permissions" preferences file, which every method opens by
     * that name.
     */
    companion object {
        private const val TAG = "LocationPermissionDenialTracker"
        private const val PREF_PERMISSION_DENIED_COUNT = "location_permission_denied_count"
        private const val PREF_LAST_PERMISSION_REQUEST = "last_location_permission_request"
    }
    
    /**
     * Increment the denial count when permission is denied
     */
    fun incrementDeniedCount() {
        val sharedPref = context.getSharedPreferences("location_permissions", Context.MODE_PRIVATE)
        val currentCount = sharedPref.getInt(PREF_PERMISSION_DENIED_COUNT, 0)
        val newCount = currentCount + 1
        
        // Count and timestamp go out in one apply(), so the timestamp always marks the latest
        // denial. apply() writes to disk asynchronously.
        sharedPref.edit()
            .putInt(PREF_PERMISSION_DENIED_COUNT, newCount)
            .putLong(PREF_LAST_PERMISSION_REQUEST, System.currentTimeMillis())
            .apply()
        
        logger.d(TAG, "Permission denied count incremented to: $newCount")
    }
    
    /**
     * Reset the denial count when permission is granted
     */
    fun resetDenialCount() {
        val sharedPref = context.getSharedPreferences("location_permissions", Context.MODE_PRIVATE)
        // After reset the timestamp is gone and the count is 0, so canRequestAgain returns true.
        sharedPref.edit()
            .putInt(PREF_PERMISSION_DENIED_COUNT, 0)
            .remove(PREF_LAST_PERMISSION_REQUEST)
            .apply()
        
        logger.d(TAG, "Permission denied count reset")
    }
    
    /**
     * Check if we can request permission again (not too many denials)
     */
    fun canRequestAgain(): Boolean {
        val sharedPref = context.getSharedPreferences("location_permissions", Context.MODE_PRIVATE)
        val deniedCount = sharedPref.getInt(PREF_PERMISSION_DENIED_COUNT, 0)
        val lastRequest = sharedPref.getLong(PREF_LAST_PERMISSION_REQUEST, 0)
        // A missing timestamp reads as 0, making the elapsed time the full epoch offset. The
        // window is 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an Int. Wall-clock time is
        // used, so moving the clock back makes the elapsed time negative.
        val timeSinceLastRequest = System.currentTimeMillis() - lastRequest
        
        // Allow up to 3 denials, or if it's been more than 24 hours
        return deniedCount < 3 || timeSinceLastRequest > 24 * 60 * 60 * 1000
    }
    
    /**
     * Get the current denial count
     */
    fun getDenialCount(): Int {
        val sharedPref = context.getSharedPreferences("location_permissions", Context.MODE_PRIVATE)
        return sharedPref.getInt(PREF_PERMISSION_DENIED_COUNT, 0)
    }
    
    /**
     * Check if permission has been denied too many times
     */
    fun isDeniedTooManyTimes(): Boolean {
        // Same threshold of 3 as canRequestAgain, but with no time window, so this stays true
        // after 24 hours until reset.
        return getDenialCount() >= 3
    }
    
    /**
     * Check if permission has been denied at least once
     */
    fun hasBeenDenied(): Boolean {
        return getDenialCount() > 0
    }
}
