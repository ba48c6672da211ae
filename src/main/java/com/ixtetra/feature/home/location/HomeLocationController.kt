/*
 * Declares how the home screen drives location work: it binds a coroutine scope with callbacks,
 * forwards resume, pause and manual-sync calls, and exposes the rationale flag as a StateFlow.
 */
package com.ixtetra.feature.home.location

import com.ixtetra.feature.home.HomeContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** Abstraction over the location coordinators of the home screen. */
interface HomeLocationController {
    val canShowPermissionRationale: StateFlow<Boolean>

    fun bind(
        scope: CoroutineScope,
        callbacks: Callbacks,
    )

    fun onResume()

    fun onPause()

    fun onManualSyncRequested()

    fun updateCanShowPermissionRationale(canShow: Boolean)

    data class Callbacks(
        val currentState: () -> HomeContract.State,
        val updateState: ((HomeContract.State) -> HomeContract.State) -> Unit,
        val emitEvent: (HomeContract.Event) -> Unit,
    )
}
