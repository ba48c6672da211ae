/*
 * Groups an Android Context, the home view model and a location permission controller that may be
 * null.
 */
package com.ixtetra.feature.home.components

import android.content.Context
import com.ixtetra.feature.home.HomeViewModel
import com.ixtetra.feature.home.LocationPermissionController

data class LocationBannerDependencies(
    val context: Context,
    val viewModel: HomeViewModel,
    val controller: LocationPermissionController?,
)
