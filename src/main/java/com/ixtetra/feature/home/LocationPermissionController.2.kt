/*
 * Requests fine-location permission for the home screen and, once it is granted, fetches one
 * high-accuracy location fix and forwards it to HomeViewModel as an action. It also supplies the
 * rationale dialogs for the location and notification permissions. The host attaches an
 * ActivityResultLauncher first and then calls requestLocationPermission. That call either fetches
 * right away, hands off to the caller's rationale callback, or launches the system prompt. The
 * prompt's outcome is fed back through onPermissionResult. The launcher field is the only mutable
 * state, and every launch path checks it for null.
 */
package com.ixtetra.feature.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Log tag shared by every warning this controller writes.
 */
private const val PERMISSION_CONTROLLER_TAG = "LocationPermissionController"

/**
 * fetchAndSubmitLocation is reached only after checkSelfPermission reports a grant or
 * onPermissionResult receives true, so the lint permission check is suppressed for
 * getCurrentLocation.
 */
@SuppressLint("MissingPermission")
internal class LocationPermissionController(
    private val activity: ComponentActivity,
    private val fusedLocationProviderClient: FusedLocationProviderClient?,
    private val coroutineScope: CoroutineScope,
    private val viewModel: HomeViewModel,
) {

    /**
     * Null until attachPermissionLauncher runs and again after detachPermissionLauncher; while it
     * is null, launch attempts log a warning instead of prompting.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    fun attachPermissionLauncher(launcher: ActivityResultLauncher<String>) {
        permissionLauncher = launcher
    }

    fun detachPermissionLauncher() {
        permissionLauncher = null
    }

    /**
     * Branch order matters: a missing provider stops everything, an existing grant fetches at
     * once, and a prior denial (where rationale returns true) only calls onShowRationale without
     * launching, so the system prompt appears only in the last branch.
     */
    fun requestLocationPermission(onShowRationale: () -> Unit) {
        when {
            fusedLocationProviderClient == null -> {
                Log.w(PERMISSION_CONTROLLER_TAG, "requestLocationPermission called without provider")
            }
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED -> {
                // The fetch runs in the injected scope, and its outcome reaches the screen only
                // through viewModel actions.
                coroutineScope.launch {
                    fetchAndSubmitLocation(fusedLocationProviderClient)
                }
            }
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) -> {
                onShowRationale()
            }
            permissionLauncher == null -> {
                Log.w(PERMISSION_CONTROLLER_TAG, "Permission launcher unavailable when requesting location permission")
            }
            else -> {
                // The grant or denial is delivered to the launcher's own callback, not returned
                // here.
                permissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    /**
     * Skips the provider and rationale checks and goes straight to the system prompt; without a
     * launcher it only logs.
     */
    fun launchPermissionRequest() {
        permissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            ?: Log.w(PERMISSION_CONTROLLER_TAG, "Permission launcher unavailable on launch request")
    }

    fun onPermissionResult(
        isGranted: Boolean,
        onSuccess: () -> Unit = {},
    ) {
        // onSuccess runs inside the launched coroutine just before the fetch; a denial sends only
        // LocationPermissionDenied and fetches nothing.
        if (isGranted) {
            coroutineScope.launch {
                onSuccess()
                fetchAndSubmitLocation(fusedLocationProviderClient)
            }
        } else {
            viewModel.handleAction(HomeContract.Action.LocationPermissionDenied)
        }
    }

    /**
     * A null provider logs and returns without sending any action, so the view model gets no event
     * at all.
     */
    private suspend fun fetchAndSubmitLocation(provider: FusedLocationProviderClient?) {
        val client = provider ?: run {
            Log.w(PERMISSION_CONTROLLER_TAG, "fetchAndSubmitLocation skipped - no provider")
            return
        }

        try {
            // Asks for a single current fix at high accuracy and suspends until the Play services
            // task completes.
            val location = client.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                CancellationTokenSource().token,
            ).await()

            // A null fix is dropped silently: neither LocationUpdated nor LocationFetchFailed is
            // sent.
            if (location == null) {
                Log.w(PERMISSION_CONTROLLER_TAG, "Location fix returned null - ignoring event")
                return
            }

            viewModel.handleAction(
                HomeContract.Action.LocationUpdated(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    accuracy = location.accuracy,
                ),
            )
        } catch (error: Exception) {
            // Any exception thrown by the task or by await is collapsed into one failure action
            // that carries no error detail.
            viewModel.handleAction(HomeContract.Action.LocationFetchFailed)
        }
    }
}

/**
 * Displays a contextual rationale prompt explaining why the app needs location permission.
 */
@Composable
internal fun locationPermissionRationaleDialog(
    onDismiss: () -> Unit,
    onRequestPermission: () -> Unit,
) {
    // Both the negative button and dismissing outside the dialog call onDismiss; only the positive
    // button calls onRequestPermission.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onRequestPermission) {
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
    onRequestPermission: () -> Unit,
) {
    // Same button wiring as the location dialog, using the notification string resources.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onRequestPermission) {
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
