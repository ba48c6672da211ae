/*
 * Decides whether POST_NOTIFICATIONS still has to be requested and reports the outcome to
 * HomeViewModel as granted or denied actions. Below Android 13 (TIRAMISU), where the permission is
 * not requested at runtime, a request counts as granted, a launch does nothing, and the prompt
 * check returns false. The host attaches a launcher and then calls requestNotificationPermission.
 * Results from the launcher are routed into onPermissionResult.
 */
package com.ixtetra.feature.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Handles notification permission state and launcher interactions for the Home screen.
 */
class NotificationPermissionController(
    private val activity: ComponentActivity,
    private val viewModel: HomeViewModel,
) {

    /**
     * Null until attached and after detach; request and launch paths log instead of prompting
     * while it is null.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null

    fun attachPermissionLauncher(launcher: ActivityResultLauncher<String>) {
        permissionLauncher = launcher
    }

    fun detachPermissionLauncher() {
        permissionLauncher = null
    }

    fun requestNotificationPermission(onShowRationale: () -> Unit) {
        // On older releases this reports a grant immediately, without checking or prompting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            viewModel.handleAction(HomeContract.Action.NotificationPermissionGranted)
            return
        }

        val isGranted = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED

        // Checking the grant first means an already-granted permission never triggers the
        // rationale or the prompt.
        when {
            isGranted -> viewModel.handleAction(HomeContract.Action.NotificationPermissionGranted)
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS) ->
                onShowRationale()
            permissionLauncher == null -> {
                Log.w("NotificationPermissionController", "Permission launcher unavailable when requesting notification permission")
            }
            else -> permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun launchPermissionRequest() {
        // Unlike requestNotificationPermission, this sends no action on older releases and skips
        // the rationale check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }

        if (permissionLauncher == null) {
            Log.w("NotificationPermissionController", "Permission launcher unavailable when launching notification permission")
            return
        }

        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Maps the launcher's boolean directly to one of the two permission actions.
     */
    fun onPermissionResult(granted: Boolean) {
        if (granted) {
            viewModel.handleAction(HomeContract.Action.NotificationPermissionGranted)
        } else {
            viewModel.handleAction(HomeContract.Action.NotificationPermissionDenied)
        }
    }

    /**
     * Returns true only on Android 13 or later when the permission is not yet held; it ignores
     * rationale state and whether a launcher is attached.
     */
    suspend fun shouldShowNotificationPermissionPrompt(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            false
        } else {
            val isGranted = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
            !isGranted
        }
    }
}
