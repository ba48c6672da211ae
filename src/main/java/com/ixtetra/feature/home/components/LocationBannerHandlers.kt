/*
 * Groups five no-argument callbacks for banner actions into one passable value.
 */
package com.ixtetra.feature.home.components

data class LocationBannerHandlers(
    val requestPermission: () -> Unit,
    val openLocationSettings: () -> Unit,
    val openAppSettings: () -> Unit,
    val launchPreciseUpgrade: () -> Unit,
    val onDismiss: () -> Unit
)
