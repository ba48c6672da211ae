package com.ixtetra.feature.bumps

import androidx.compose.runtime.Stable

/**
 * Grouped callbacks for the Bumps screen.
 */
@Stable
internal data class BumpsScreenCallbacks(
    val onNavigateToHome: (() -> Unit)?,
    val onReload: () -> Unit
)
