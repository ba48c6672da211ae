package com.ixtetra.feature.home.components

import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.home.LocationPermissionController
import com.ixtetra.feature.home.NotificationPermissionController
import kotlinx.coroutines.flow.first

private const val HOME_LOG_TAG = "HomeScreen"

/**
 * Sets up permission launchers and attaches them to controllers.
 *
 * @param notificationPermissionController The notification permission controller
 * @param locationPermissionController The location permission controller
 * @param showBackgroundPermissionEducationDialog State to control background permission dialog
 */
@Composable
fun homePermissionHandling(
    notificationPermissionController: NotificationPermissionController?,
    locationPermissionController: LocationPermissionController?,
    showBackgroundPermissionEducationDialog: MutableState<Boolean>
) {
    // Keep the latest controller references available to the launcher callbacks
    val notificationControllerState = rememberUpdatedState(notificationPermissionController)
    val locationControllerState = rememberUpdatedState(locationPermissionController)
    // This lambda is a new instance on every recomposition. Wrapping it lets the callback set once
    // in the effect below reach the latest one without re-keying.
    val onBackgroundPermissionEducationRequest = { showBackgroundPermissionEducationDialog.value = true }
    val backgroundEducationCallbackState = rememberUpdatedState(onBackgroundPermissionEducationRequest)

    // Register permission launchers
    val launchers = createPermissionLaunchers(
        notificationControllerState = notificationControllerState,
        locationControllerState = locationControllerState
    )

    // Attach launchers to controllers and keep them while composition is at this screen
    attachPermissionLaunchers(
        AttachPermissionLaunchersParams(
            notificationPermissionController,
            locationPermissionController,
            launchers,
            backgroundEducationCallbackState
        )
    )
}

/**
 * Creates permission launchers for notification and location permissions.
 */
@Composable
private fun createPermissionLaunchers(
    notificationControllerState: State<NotificationPermissionController?>,
    locationControllerState: State<LocationPermissionController?>
): PermissionLaunchers {
    // Launchers must be registered on every composition, unconditionally. Callbacks read the
    // controller through State, so a result arriving after a controller swap goes to the current
    // controller. It is dropped when that controller is null.
    val notificationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            notificationControllerState.value?.onPermissionResult(granted)
        }
    )
    val foregroundLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { grants ->
            locationControllerState.value?.onForegroundPermissionResult(grants)
        }
    )
    val backgroundLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            locationControllerState.value?.onBackgroundPermissionResult(granted)
        }
    )
    // Grouped so the attach effect can key on each launcher instance separately.
    return PermissionLaunchers(
        notification = notificationLauncher,
        foregroundLocation = foregroundLauncher,
        backgroundLocation = backgroundLauncher
    )
}

/**
 * Attaches permission launchers to controllers.
 */
@Composable
private fun attachPermissionLaunchers(params: AttachPermissionLaunchersParams) {
    // Keep launchers attached until leaving this composition scope or the keys change
    DisposableEffect(
        params.notificationPermissionController,
        params.locationPermissionController,
        params.launchers.notification,
        params.launchers.foregroundLocation,
        params.launchers.backgroundLocation
    ) {
        // Attach launchers when composition is created or controllers change
        params.notificationPermissionController?.attachPermissionLauncher(params.launchers.notification)
        // When any key changes, the previous effect's onDispose detaches the old controllers
        // before these attach calls run for the new ones.
        params.locationPermissionController?.attachPermissionLaunchers(
            params.launchers.foregroundLocation,
            params.launchers.backgroundLocation
        )

        // Set up callback for background education request (use latest callback)
        params.locationPermissionController?.setOnBackgroundPermissionEducationRequest {
            // Trigger background permission education using latest callback
            params.backgroundEducationCallbackState.value.invoke()
        }

        // Detach launchers when the effect is disposed or its keys change
        onDispose {
            // Detaching here keeps a controller from launching through a launcher whose
            // composition is gone.
            params.notificationPermissionController?.detachPermissionLauncher()
            params.locationPermissionController?.detachPermissionLaunchers()
        }
    }
}

/**
 * Handles lifecycle events and permission rationale updates for Home screen.
 *
 * @param viewModel The home view model
 * @param locationPermissionController The location permission controller
 * @param resumeCounter State to track resume events
 */
@Composable
fun homeLifecycleHandling(
    viewModel: HomeViewModel,
    locationPermissionController: LocationPermissionController?,
    resumeCounter: MutableState<Int>
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Setup lifecycle observer
    setupLifecycleObserver(
        SetupLifecycleObserverParams(
            lifecycleOwner,
            viewModel,
            locationPermissionController,
            resumeCounter
        )
    )

    // Initial permission rationale update when controller changes
    updatePermissionRationaleOnControllerChange(viewModel, locationPermissionController)

    // Complete background permission flow on resume
    completeBackgroundPermissionFlow(viewModel, locationPermissionController, resumeCounter)
}

/**
 * Sets up lifecycle observer for resume and pause events.
 */
@Composable
private fun setupLifecycleObserver(params: SetupLifecycleObserverParams) {
    // Keyed only on owner and view model, so the observer keeps the controller it was built with.
    // A new controller alone does not rebuild it.
    DisposableEffect(params.lifecycleOwner, params.viewModel) {
        val observer = createLifecycleObserver(
            params.viewModel,
            params.locationPermissionController,
            params.resumeCounter
        )
        // If the lifecycle is already resumed, the observer is immediately brought up to that
        // state and gets ON_RESUME right away. That bumps the counter once on attach.
        params.lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            Log.d(HOME_LOG_TAG, "🧹 Lifecycle: Removing observer")
            params.lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Creates lifecycle observer for handling resume and pause events.
 */
private fun createLifecycleObserver(
    viewModel: HomeViewModel,
    locationPermissionController: LocationPermissionController?,
    resumeCounter: MutableState<Int>
): LifecycleEventObserver {
    return LifecycleEventObserver { _, event ->
        when (event) {
            // Order matters: the view model resumes and the rationale flag is refreshed before the
            // counter bump. That way effects keyed on the counter see the refreshed state.
            Lifecycle.Event.ON_RESUME -> {
                Log.d(HOME_LOG_TAG, "🔄 Lifecycle: ON_RESUME")
                viewModel.onResume()

                // Update permission rationale status
                updatePermissionRationaleOnResume(viewModel, locationPermissionController)

                // Increment the resume counter so effects keyed on it run again
                resumeCounter.value += 1
            }
            // Only resume and pause are forwarded; other lifecycle events do nothing here.
            Lifecycle.Event.ON_PAUSE -> {
                Log.d(HOME_LOG_TAG, "⏸️ Lifecycle: ON_PAUSE")
                viewModel.onPause()
            }
            else -> {
                // Other lifecycle events are ignored
            }
        }
    }
}

/**
 * Updates permission rationale status on resume.
 */
private fun updatePermissionRationaleOnResume(
    viewModel: HomeViewModel,
    locationPermissionController: LocationPermissionController?
) {
    // With no controller, the stored rationale flag is left unchanged.
    locationPermissionController?.let { controller ->
        val canShowRationale = controller.canShowPermissionRationale()
        viewModel.updateCanShowPermissionRationale(canShowRationale)
        Log.d(HOME_LOG_TAG, "📝 Updated canShowPermissionRationale: $canShowRationale")
    }
}

/**
 * Updates permission rationale when controller changes.
 */
@Composable
private fun updatePermissionRationaleOnControllerChange(
    viewModel: HomeViewModel,
    locationPermissionController: LocationPermissionController?
) {
    // Runs once when entering composition and again on each controller change, so the flag is set
    // before any resume happens.
    LaunchedEffect(locationPermissionController) {
        locationPermissionController?.let { controller ->
            val canShowRationale = controller.canShowPermissionRationale()
            viewModel.updateCanShowPermissionRationale(canShowRationale)
            Log.d(HOME_LOG_TAG, "📝 Initial canShowPermissionRationale: $canShowRationale")
        }
    }
}

/**
 * Completes background permission flow on resume events.
 */
@Composable
private fun completeBackgroundPermissionFlow(
    viewModel: HomeViewModel,
    locationPermissionController: LocationPermissionController?,
    resumeCounter: MutableState<Int>
) {
    // Restarts on every resume increment and on controller change. A zero counter skips the run,
    // so the flow completes only after an ON_RESUME has bumped the counter. A restart cancels an
    // in-flight check.
    LaunchedEffect(resumeCounter.value, locationPermissionController) {
        // Only execute complete flow on resume events (resumeCounter > 0),
        // not on first composition
        if (resumeCounter.value > 0) {
            locationPermissionController?.let { controller ->
                // Check if we're in background permission flow by reading from preferences
                val isInBackgroundFlow = viewModel.preferences.backgroundPermissionFlowInProgress.first()
                if (isInBackgroundFlow) {
                    Log.d(HOME_LOG_TAG, "🔄 Checking if background flow should complete on resume")
                    controller.completeBackgroundPermissionFlow()
                }
            }
        }
    }
}
