/*
 * Shows the home screen inside a navigation graph. HomeRoute collects the view model's state with
 * lifecycle awareness, then hands the view model and the hosting activity to homeScreen. homeRoute
 * registers HomeRoute under a given route string.
 */
package com.ixtetra.feature.home

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Route wrapper for the home screen.
 */
@Composable
fun HomeRoute(
    navController: NavController,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // The safe cast yields null instead of throwing when the context is not a ComponentActivity,
    // so homeScreen can receive a null activity.
    val activity = context as? ComponentActivity
    LaunchedEffect(Unit) {
    }
    LaunchedEffect(Unit) {
    }
    homeScreen(
        viewModel = viewModel,
        activity = activity,
    )
}

fun NavGraphBuilder.homeRoute(route: String, navController: NavController) {
    composable(route) {
        // The view model argument is left to its default, so hiltViewModel supplies it for this
        // destination.
        HomeRoute(navController)
    }
}
