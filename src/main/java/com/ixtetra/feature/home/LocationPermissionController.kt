/*
 * Drives the home screen's location permission flow. The controller holds launchers and an
 * optional education callback supplied by the activity. It chooses between refreshing state,
 * showing a rationale or launching the foreground request. After a result it asks
 * LocationPermissionManager for the next step and then launches the Android 10 background request,
 * shows the education UI or settings, or ends the flow, recording progress in
 * viewModel.preferences from main-dispatcher coroutines. Launchers must be attached before any
 * request; otherwise the foreground request only logs and the background request does nothing. Two
 * Compose dialogs show rationale text for location and notification permissions.
 */
package com.ixtetra.feature.home

import android.Manifest
import android.content.ActivityNotFoundException
import android.os.Build
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import com.ixtetra.core.permission.LocationPermissionFlow
import com.ixtetra.core.permission.LocationPermissionManager
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coordinates location permission requests for the home screen.
 * Handles foreground and background permission requests with proper flows.
 */
class LocationPermissionController(
    private val activity: ComponentActivity,
    private val viewModel: HomeViewModel
) {
    
    /**
     * Taken from the view model once, when the controller is built; every permission check and
     * flow decision below goes through this manager.
     */
    private val permissionManager: LocationPermissionManager = viewModel.permissionManager
    
    /**
     * Null until attachPermissionLaunchers runs and again after detach; while null,
     * launchForegroundPermissionRequest logs a warning and returns before marking anything as
     * requested.
     */
    private var foregroundPermissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Can stay null even after attach because the parameter is nullable; the Android 10 branch
     * then still marks the flow in progress but launches nothing.
     */
    private var backgroundPermissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * When set, the OpenSettings step invokes this instead of opening settings directly.
     */
    private var backgroundPermissionEducationListener: (() -> Unit)? = null
    
    /**
     * Attaches permission launchers from the activity.
     */
    fun attachPermissionLaunchers(
        foregroundLauncher: ActivityResultLauncher<Array<String>>,
        backgroundLauncher: ActivityResultLauncher<String>?
    ) {
        foregroundPermissionLauncher = foregroundLauncher
        backgroundPermissionLauncher = backgroundLauncher
    }

    /**
     * Detaches the permission launchers and the education listener.
     */
    fun detachPermissionLaunchers() {
        // With the listener cleared too, a later OpenSettings step falls back to opening settings
        // directly.
        foregroundPermissionLauncher = null
        backgroundPermissionLauncher = null
        backgroundPermissionEducationListener = null
    }
    
    /**
     * Registers a callback to surface the background permission education UI (API 30+).
     */
    fun setOnBackgroundPermissionEducationRequest(listener: (() -> Unit)?) {
        // Passing null restores the fallback of opening background location settings directly.
        backgroundPermissionEducationListener = listener
    }

    /**
     * Requests location permissions with proper rationale handling.
     */
    fun requestLocationPermission(onShowRationale: () -> Unit) {
        // True when the system advises a rationale for either fine or coarse location, the same
        // test canShowPermissionRationale performs.
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) || ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        
        // Background permission is checked first, so an app holding it only refreshes state.
        // Holding just foreground permission still leads to the rationale or a new foreground
        // request.
        if (permissionManager.hasBackgroundPermission()) {
            // Already have permission, just update UI
            permissionManager.updatePermissionState()
        } else if (shouldShowRationale) {
            // Show rationale dialog
            onShowRationale()
        } else {
            // Request permission directly
            launchForegroundPermissionRequest()
        }
    }
    
    /**
     * Launches foreground permission request.
     */
    fun launchForegroundPermissionRequest() {
        val launcher = foregroundPermissionLauncher ?: run {
            Log.w(TAG, "Foreground permission launcher unavailable when requesting location")
            return
        }
        // The flag is written before the system prompt appears and is not awaited, so it is
        // recorded even if the user dismisses the prompt.
        markPermissionRequested()
        launcher.launch(LocationPermissionManager.FOREGROUND_PERMISSIONS)
    }
    
    private fun markPermissionRequested() {
        // Each call makes a fresh scope not tied to any lifecycle. Only IOException and
        // IllegalStateException are caught and logged here.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                viewModel.preferences.setHasRequestedLocationPermission(true)
                Log.d(TAG, "Marked location permission as requested")
            } catch (e: IOException) {
                Log.e(TAG, "I/O error marking permission as requested", e)
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Illegal state error marking permission as requested", e)
            }
        }
    }
    
    /**
     * Checks if permission rationale should be shown.
     */
    fun canShowPermissionRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) || ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Handles the result of foreground permission request.
     */
    fun onForegroundPermissionResult(grants: Map<String, Boolean>) {
        // Update permission state after foreground permission is granted
        permissionManager.updatePermissionState()
        
        // If foreground was granted, check if we should offer background
        handleForegroundPermissionResult(grants)
    }

    private fun handleForegroundPermissionResult(grants: Map<String, Boolean>) {
        // The manager turns the grant map into a step; this handles RequestBackgroundDialog,
        // OpenSettings and Complete.
        when (val nextStep = permissionManager.handleForegroundPermissionResult(grants)) {
            is LocationPermissionFlow.RequestBackgroundDialog -> {
                // Android 10 - show dialog directly
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // Only API 29 acts on RequestBackgroundDialog; on any other SDK level this
                    // step does nothing here.
                    CoroutineScope(Dispatchers.Main).launch {
                        viewModel.preferences.setBackgroundPermissionFlowInProgress(true)
                        Log.d(TAG, "Background flow started (Android 10 dialog)")
                    }
                    // The preference write above is launched but not awaited, so the system dialog
                    // can appear before the in-progress flag is saved.
                    backgroundPermissionLauncher?.launch(
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                }
            }
            is LocationPermissionFlow.OpenSettings -> {
                // Android 11+ - direct to settings
                CoroutineScope(Dispatchers.Main).launch {
                    // Set before showing education or settings, so the flow stays marked in
                    // progress until a Complete step or completeBackgroundPermissionFlow clears
                    // it.
                    viewModel.preferences.setBackgroundPermissionFlowInProgress(true)
                    Log.d(TAG, "Background flow started (Android 11+ settings)")
                }
                // The null check picks the branch, and the safe call is the one that actually
                // invokes the listener.
                if (backgroundPermissionEducationListener != null) {
                    backgroundPermissionEducationListener?.invoke()
                } else {
                    openBackgroundLocationSettings()
                }
            }
            is LocationPermissionFlow.Complete -> {
                // No more permissions to request
                permissionManager.updatePermissionState()
                // Clears the in-progress flag that either background branch may have set earlier.
                CoroutineScope(Dispatchers.Main).launch {
                    viewModel.preferences.setBackgroundPermissionFlowInProgress(false)
                    Log.d(TAG, "Background flow completed")
                }
            }
        }
    }

    /**
     * Handles Android 10 background permission result.
     */
    fun onBackgroundPermissionResult(granted: Boolean) {
        // The manager records the grant or denial first; the in-progress flag is then cleared
        // whatever the outcome.
        permissionManager.handleBackgroundPermissionResult(granted)
        completeBackgroundPermissionFlow()
    }

    /**
     * Opens location settings for background permission (Android 11+).
     */
    fun launchBackgroundPermissionSettings() {
        // Runs the same settings path as the OpenSettings fallback, with the same logged error
        // handling.
        openBackgroundLocationSettings()
    }

    /**
     * Marks the background permission flow as no longer in progress.
     */
    fun completeBackgroundPermissionFlow() {
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.preferences.setBackgroundPermissionFlowInProgress(false)
            Log.d(TAG, "Background flow manually completed")
        }
    }

    /**
     * Failures to start settings are logged and not rethrown, so callers get no signal and the
     * in-progress flag stays set.
     */
    private fun openBackgroundLocationSettings() {
        try {
            // The manager supplies the settings intent; only starting it can raise the two
            // exceptions caught below.
            val intent = permissionManager.openBackgroundSettings()
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "Settings activity not found: ${e.message}")
        } catch (e: SecurityException) {
            Log.e(TAG, "Security error opening settings: ${e.message}")
        }
    }
    
    /**
     * Checks if we should prompt user for location permission.
     */
    fun shouldShowLocationPermissionPrompt(): Boolean {
        // Only foreground sufficiency decides the prompt; background permission does not affect
        // this answer.
        return !permissionManager.hasSufficientForegroundPermissions()
    }
    
    companion object {
        private const val TAG = "LocationPermissionController"
    }
}

/**
 * Displays a contextual rationale prompt explaining why the app needs location permission.
 */
@Composable
internal fun locationPermissionRationaleDialog(
    onDismiss: () -> Unit,
    onExplicitlyConfirmed: () -> Unit,
) {
    // Tapping outside the dialog and the negative button both call onDismiss. Only the positive
    // button calls onExplicitlyConfirmed, so callers can tell an explicit confirmation apart from
    // any dismissal.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onExplicitlyConfirmed) {
                Text(text = stringResource(R.string.home_location_rationale_positive))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.home_location_rationale_negative))
            }
        },
        title = {
            Text(text = stringResource(R.string.home_location_rationale_title))
        },
        text = {
            Text(text = stringResource(R.string.home_location_rationale_message))
        },
    )
}

/**
 * Displays a contextual rationale prompt explaining why the app needs notification permission.
 */
@Composable
internal fun notificationPermissionRationaleDialog(
    onDismiss: () -> Unit,
    onExplicitlyConfirmed: () -> Unit,
) {
    // Mirrors the location dialog, with notification strings. Dismissal and the negative button
    // share onDismiss; only the positive button confirms.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onExplicitlyConfirmed) {
                Text(text = stringResource(R.string.home_notification_rationale_positive))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(R.string.home_notification_rationale_negative))
            }
        },
        title = {
            Text(text = stringResource(R.string.home_notification_rationale_title))
        },
        text = {
            Text(text = stringResource(R.string.home_notification_rationale_message))
        },
    )
}
