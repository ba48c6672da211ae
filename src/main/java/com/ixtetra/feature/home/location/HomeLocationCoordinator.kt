/*
 * Coordinates location handling for the home screen. bind stores a scope and callbacks, starts
 * observing permission and location streams, then reads the initial permission state. Each handled
 * permission state recomputes foreground access. With access, it requests an immediate fix and
 * registers the passive listener. Without it, the listener is removed and the location fields are
 * cleared. Either way the UI state is refreshed with the current rationale flag. Location updates
 * are filtered by the update processor, which either clears location state or processes the
 * coordinates.
 */
package com.ixtetra.feature.home.location

import com.ixtetra.core.permission.LocationPermissionState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeLocationCoordinator @Inject constructor(
    private val dependencies: HomeLocationCoordinatorDependencies,
    private val coordinators: HomeLocationCoordinators
) : HomeLocationController {

    /**
     * Set only in bind, so bind must run first. onResume, onManualSyncRequested and
     * updateCanShowPermissionRationale throw UninitializedPropertyAccessException before it;
     * onPause does not touch these.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var callbacks: HomeLocationController.Callbacks
    /**
     * Starts true, so the rationale counts as showable until updateCanShowPermissionRationale says
     * otherwise. Its current value is passed to every UI-state update and clear.
     */
    private val _canShowPermissionRationale = MutableStateFlow(true)
    override val canShowPermissionRationale: StateFlow<Boolean> = _canShowPermissionRationale.asStateFlow()
    /**
     * Cached from the last handled permission state. It stays false until a state arrives, so
     * earlier location updates reach shouldProcessLocationUpdate without access.
     */
    private var hasForegroundLocationAccess: Boolean = false
    companion object { private const val TAG = "HomeLocationCoordinator" }
    override fun bind(scope: CoroutineScope, callbacks: HomeLocationController.Callbacks) {
        this.scope = scope
        this.callbacks = callbacks
        // Observation starts before the initial state is read, so both paths can call
        // handleLocationPermissionState; the flag reflects whichever ran last.
        observeLocationState()
        scope.launch {
            val initialState = dependencies.locationInteractor.getInitialPermissionState()
            handleLocationPermissionState(initialState)
        }
    }
    override fun updateCanShowPermissionRationale(canShow: Boolean) {
        _canShowPermissionRationale.value = canShow
        coordinators.stateManager.updateLocationUiState(
            scope,
            callbacks,
            canShow,
            hasForegroundLocationAccess,
        )
    }

    override fun onResume() {
        dependencies.logger.d(TAG, "🔄 onResume: refreshing location state")
        // Refreshes the manager before the coroutine below reads its permissionState. The UI
        // update just after still uses the cached flag from the last handled state.
        dependencies.permissionManager.updatePermissionState()
        coordinators.stateManager.updateLocationUiState(
            scope,
            callbacks,
            _canShowPermissionRationale.value,
            hasForegroundLocationAccess,
        )
        scope.launch {
            val permissionState = dependencies.permissionManager.permissionState.value
            // Foreground access means FineForeground or BackgroundGranted; any other state skips
            // the refresh.
            val hasForeground = permissionState == LocationPermissionState.FineForeground ||
                permissionState == LocationPermissionState.BackgroundGranted
            // Unlike the permission handler, this path also needs location services enabled before
            // requesting a fix.
            if (hasForeground && dependencies.locationInteractor.isLocationServicesEnabled()) {
                dependencies.logger.d(TAG, "🎯 onResume: requesting immediate location and registering passive listener")
                coordinators.updateProcessor.requestImmediateLocationUpdate(scope, callbacks)
                coordinators.passiveCoordinator.registerPassiveLocationListener()
            } else {
                dependencies.logger.d(TAG, "⏭️ onResume: skipping location refresh (permissions or services missing)")
            }
        }
    }

    override fun onPause() {
        dependencies.logger.d(TAG, "⏸️ onPause: unregistering passive location listener")
        // Only unregisters. Registration returns through onResume or the next granted permission
        // state.
        coordinators.passiveCoordinator.unregisterPassiveLocationListener()
    }

    override fun onManualSyncRequested() {
        coordinators.updateProcessor.handleManualSyncRequest(scope, callbacks)
    }

    private fun observeLocationState() {
        dependencies.locationInteractor.observePermissionState(scope) { state ->
            handleLocationPermissionState(state)
        }
        dependencies.locationInteractor.observeCurrentLocation(scope) { coordinates ->
            handleLocationUpdate(coordinates)
        }
    }

    private suspend fun handleLocationPermissionState(state: LocationPermissionState) {
        hasForegroundLocationAccess = (
            state == LocationPermissionState.FineForeground ||
                state == LocationPermissionState.BackgroundGranted
            )
        // Same access test as onResume, but without the location-services check.
        if (hasForegroundLocationAccess) {
            coordinators.updateProcessor.requestImmediateLocationUpdate(scope, callbacks)
            coordinators.passiveCoordinator.registerPassiveLocationListener()
        } else {
            coordinators.passiveCoordinator.unregisterPassiveLocationListener()
            callbacks.updateState { state -> state.run {
                // Without foreground access the ninth to thirteenth state fields are cleared
                copy(
                    component1(),
                    component2(),
                    component3(),
                    component4(),
                    component5(),
                    component6(),
                    component7(),
                    component8(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    component14(),
                    component15(),
                    component16(),
                )
            } }
        }
        // Runs on both branches after the flag is updated, so the UI sees the new access value.
        coordinators.stateManager.updateLocationUiState(
            scope,
            callbacks,
            _canShowPermissionRationale.value,
            hasForegroundLocationAccess,
        )
    }

    private suspend fun handleLocationUpdate(coordinates: Pair<Double, Double>?) {
        // A rejected update clears location state rather than being ignored.
        if (
            !coordinators.updateProcessor.shouldProcessLocationUpdate(
                coordinates,
                hasForegroundLocationAccess
            )
        ) {
            coordinators.updateProcessor.clearLocationState(
                scope,
                callbacks,
                coordinators.stateManager,
                _canShowPermissionRationale.value,
                hasForegroundLocationAccess,
            )
            return
        }
        // The !! relies on shouldProcessLocationUpdate rejecting null coordinates; a true result
        // with null would throw NullPointerException. The first member of the pair is the
        // latitude.
        val (latitude, longitude) = coordinates!!
        coordinators.updateProcessor.processValidLocationUpdate(
            latitude,
            longitude,
            scope,
            callbacks,
            coordinators.stateManager,
            _canShowPermissionRationale.value,
            hasForegroundLocationAccess,
        )
    }
}
