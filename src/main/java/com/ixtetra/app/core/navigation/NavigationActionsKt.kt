/*
 * Gives composables one NavigationActions per NavHostController, kept across recompositions.
 */
@file:JvmName("NavigationActionsKt")

package com.ixtetra.app.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController

/**
 * Create navigation actions for the given NavController
 */
@Composable
fun rememberNavigationActions(navController: NavHostController): NavigationActions {
    // Keyed on navController, so passing a different controller builds a new instance instead of
    // reusing the old one.
    return remember(navController) {
        DefaultNavigationActions(navController)
    }
}
