/*
 * Bundles banner text with the callbacks run on its action and dismiss clicks.
 */
package com.ixtetra.feature.home.components

internal data class LocationBannerData(
    val title: String,
    val actionText: String,
    val onActionClick: () -> Unit,
    val onDismissClick: () -> Unit,
)
