/*
 * Bundles four activity actions for the Compose layer; the two suspending ones take a navigation
 * controller and an intent.
 */
package com.ixtetra.app

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavHostController

internal data class MainActivityComposeCallbacks(
    val onLaunchGoogleSignIn: () -> Unit,
    val onHandlePendingDeepLink: suspend (NavController, Intent) -> Unit,
    val onCompleteOnboarding: suspend (NavHostController, Intent) -> Unit,
    val onReportFullyDrawn: () -> Unit,
)
