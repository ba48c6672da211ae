/*
 * Drives the home screen's location banner. rememberLocationBannerState merges the view model's
 * location state, the dismissal flag from the UI state and the stored "permission asked before"
 * preference. rememberLocationBannerHandlers wraps the permission callback, the settings launches
 * and dismissal into remembered lambdas. homeLocationBanner uses both to decide visibility and
 * sends the primary button through handleBannerPrimaryAction to the handler for the current state.
 * Failures to open a settings screen are logged and shown as a short toast instead of propagating.
 */
package com.ixtetra.feature.home.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.feature.home.HomeContract
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.home.state.HomeUiState
import com.ixtetra.feature.home.state.LocationUiState

private const val LOCATION_BANNER_TAG = "HomeScreenBanner"

@Composable
fun rememberLocationBannerState(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
): LocationBannerState {
    // The location state comes from the view model's flow, not from the uiState parameter.
    // Collection pauses while the lifecycle is below STARTED.
    val vmState = viewModel.state.collectAsStateWithLifecycle()
    // Starts as false until the stored preference is read.
    val hasRequested = viewModel.preferences.hasRequestedLocationPermission.collectAsStateWithLifecycle(
        initialValue = false,
    )
    return LocationBannerState(
        locationUiState = vmState.value.locationUiState,
        isDismissed = uiState.isLocationBannerDismissed,
        hasRequestedBefore = hasRequested.value,
    )
}

@Composable
fun rememberLocationBannerHandlers(
    dependencies: LocationBannerDependencies,
    onRequestLocationPermission: () -> Unit,
): LocationBannerHandlers {
    val (context, viewModel, permissionController) = dependencies
    // The handlers object is rebuilt only when one of these four keys changes. Otherwise the same
    // instance is returned, so the remember(handlers) blocks in homeLocationBanner keep their
    // lambdas.
    return remember(context, permissionController, onRequestLocationPermission, viewModel) {
        LocationBannerHandlers(
            requestPermission = {
                Log.d(LOCATION_BANNER_TAG, "Requesting location permission from banner")
                onRequestLocationPermission()
            },
            openLocationSettings = {
                Log.d(LOCATION_BANNER_TAG, "Opening location settings from banner")
                openLocationSettings(context)
            },
            openAppSettings = {
                Log.d(LOCATION_BANNER_TAG, "Opening app settings from banner")
                openAppSettings(context)
            },
            launchPreciseUpgrade = {
                if (permissionController != null) {
                    // Without a controller, a precise-upgrade tap does nothing beyond the warning
                    // below.
                    Log.d(LOCATION_BANNER_TAG, "Launching precise location upgrade")
                    permissionController.launchForegroundPermissionRequest()
                } else {
                    Log.w(LOCATION_BANNER_TAG, "Precise upgrade requested without controller")
                }
            },
            onDismiss = {
                Log.d(LOCATION_BANNER_TAG, "Banner dismissed by user")
                viewModel.handleAction(HomeContract.Action.DismissLocationBanner)
            },
        )
    }
}

@Composable
fun homeLocationBanner(
    state: LocationBannerState,
    handlers: LocationBannerHandlers,
) {
    // Hides the banner as soon as it is tapped, before the view model's isDismissed flag comes
    // back. Being remembered, it is lost if this composable leaves composition.
    val dismissedLocally = remember { mutableStateOf(false) }
    val locationUiState = state.locationUiState
    // Shown when location is not active and the banner was not dismissed
    val shouldShow = locationUiState != null &&
        locationUiState !is LocationUiState.Active &&
        !state.isDismissed &&
        !dismissedLocally.value
    // The repeated null check gives the compiler the smart cast to a non-null state, which the
    // combined shouldShow flag alone does not provide.
    if (shouldShow && locationUiState != null) {
        // Keyed on the state, so moving from PermissionMissing to ServicesOff creates a new lambda
        // that routes to openLocationSettings.
        val primaryAction = remember(locationUiState, handlers) {
            {
                Log.d(
                    LOCATION_BANNER_TAG,
                    "Location banner action clicked: ${locationUiState::class.simpleName}",
                )
                handleBannerPrimaryAction(locationUiState, handlers)
            }
        }
        // Sets the local flag first, so the banner disappears on this frame even if the view
        // model's dismissal arrives later.
        val dismissAction = remember(handlers) {
            {
                dismissedLocally.value = true
                handlers.onDismiss()
            }
        }
        LocationStateBanner(
            state = locationUiState,
            onPrimaryAction = primaryAction,
            onDismissClick = dismissAction,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

private fun handleBannerPrimaryAction(
    state: LocationUiState,
    handlers: LocationBannerHandlers,
) {
    // Each banner state maps to exactly one handler. Active is already filtered out by shouldShow,
    // so that branch only logs.
    when (state) {
        is LocationUiState.PermissionMissing -> handlers.requestPermission()
        is LocationUiState.ServicesOff -> handlers.openLocationSettings()
        is LocationUiState.PermanentlyDenied -> handlers.openAppSettings()
        is LocationUiState.PreciseUpgrade -> handlers.launchPreciseUpgrade()
        is LocationUiState.Active ->
            Log.w(LOCATION_BANNER_TAG, "Unexpected Active state in banner handler")
    }
}

private fun openLocationSettings(context: Context) {
    runCatching {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
            // A new-task flag is required when startActivity is called from a Context that is not
            // an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }.onFailure { exception ->
        Log.e(LOCATION_BANNER_TAG, "Failed to open location settings", exception)
        Toast.makeText(
            context,
            "Unable to open location settings",
            Toast.LENGTH_SHORT,
        ).show()
    }
}

private fun openAppSettings(context: Context) {
    runCatching {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A package URI with this app's name points the details screen at this app rather than
            // at a list of apps.
            data = Uri.fromParts("package", context.packageName, null)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }.onFailure { exception ->
        Log.e(LOCATION_BANNER_TAG, "Failed to open app settings", exception)
        Toast.makeText(
            context,
            "Unable to open settings",
            Toast.LENGTH_SHORT,
        ).show()
    }
}
