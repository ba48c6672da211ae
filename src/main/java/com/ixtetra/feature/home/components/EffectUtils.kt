package com.ixtetra.feature.home.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Collects a flow when the lifecycle is in the at-least-STARTED state,
 * automatically stopping and restarting collection as the lifecycle
 * moves in and out of the STARTED state.
 */
@Composable
fun <T> collectEffect(
    flow: Flow<T>,
    onEach: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnEach = rememberUpdatedState(onEach)
    // Restarts only when flow or owner changes; emissions always reach the latest onEach.
    androidx.compose.runtime.LaunchedEffect(flow, lifecycleOwner) {
        // Collection is cancelled below STARTED and relaunched on return.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { currentOnEach.value(it) }
        }
    }
}

/**
 * Collects the flow in a [LaunchedEffect] for as long as it stays in the
 * composition, without lifecycle awareness.
 */
@Composable
fun <T> collectEffectWithState(
    flow: Flow<T>,
    onEach: (T) -> Unit,
) {
    val currentOnEach = rememberUpdatedState(onEach)
    // Keeps collecting while stopped; restarts only on a new flow, and emissions reach the latest onEach.
    androidx.compose.runtime.LaunchedEffect(flow) {
        flow.collect { currentOnEach.value(it) }
    }
}
