package com.ixtetra.feature.home.components

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.home.LocationPermissionController

/**
 * Grouped collaborator + state bundle for setting up the lifecycle observer.
 */
internal data class SetupLifecycleObserverParams(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: HomeViewModel,
    val locationPermissionController: LocationPermissionController?,
    val resumeCounter: MutableState<Int>,
)
