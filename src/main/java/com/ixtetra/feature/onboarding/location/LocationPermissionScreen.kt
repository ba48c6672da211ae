/*
 * Shows the onboarding location-permission screen, whose content depends on the state emitted by
 * LocationPermissionManager. The enable button asks for foreground permissions. The manager turns
 * the result into a next step: ask for background location, open settings, or continue. A resume
 * observer asks the manager to re-read the grants, so changes made in dialogs or system settings
 * reach permissionState, and an effect continues once background access is granted. The
 * waitingForBackground flag marks a pending background request or settings visit and is cleared on
 * its result or on the next resume.
 */
package com.ixtetra.feature.onboarding.location

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.core.permission.LocationPermissionFlow
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.coreui.components.IxtetraPrimaryButton
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.onboarding.R

/**
 * Renders the screen and wires up both permission launchers; onContinue can be reached from a
 * Complete flow result, from the Continue button in the FineForeground state, or from the effect
 * that watches for BackgroundGranted.
 */
@Composable
fun LocationPermissionScreen(
    permissionManager: LocationPermissionManager,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Collection runs only while the lifecycle is at least STARTED; each new state recomposes the
    // screen and selects a branch of the when block below.
    val permissionState by permissionManager.permissionState.collectAsStateWithLifecycle()
    // This uses remember, not rememberSaveable, so the flag survives recomposition but is reset to
    // false if the activity is recreated.
    var waitingForBackground by remember { mutableStateOf(false) }

    // This launcher is declared before the foreground launcher because that launcher's callback
    // launches it, and a Kotlin local must be declared before it is referenced.
    val backgroundPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { isGranted ->
        permissionManager.handleBackgroundPermissionResult(isGranted)
        // The request is over whatever the answer was; the manager records the outcome through
        // handleBackgroundPermissionResult.
        waitingForBackground = false
    }

    // RequestMultiplePermissions delivers a map from permission name to granted flag; the manager
    // reduces that map to a single LocationPermissionFlow step.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
    ) { grants ->
        when (permissionManager.handleForegroundPermissionResult(grants)) {
            is LocationPermissionFlow.RequestBackgroundDialog -> {
                waitingForBackground = true
                // Background location goes out as its own single-permission request, after the
                // foreground result has come back.
                backgroundPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            is LocationPermissionFlow.OpenSettings -> {
                waitingForBackground = true
                // The intent comes from the manager; the launchers report nothing when the user
                // comes back from settings, so the ON_RESUME observer has to refresh the state.
                context.startActivity(permissionManager.openBackgroundSettings())
            }
            // Complete also follows a denial: onboarding goes on without location.
            is LocationPermissionFlow.Complete -> {
                waitingForBackground = false
                onContinue()
            }
        }
    }

    // Keyed on lifecycleOwner, so a new owner gets a fresh observer; onDispose removes the old one
    // so it does not outlive the screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Refreshes on every resume, including the return from system settings or a
                // permission dialog, so grants changed outside the launchers still reach
                // permissionState.
                permissionManager.updatePermissionState()
                // Any pending background request or settings visit is treated as finished once the
                // screen is resumed.
                if (waitingForBackground) {
                    waitingForBackground = false
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The effect restarts on each state change, and only BackgroundGranted acts. For example, the
    // user picks "Allow all the time" in settings, returns, and the resume refresh emits
    // BackgroundGranted, which calls onContinue.
    LaunchedEffect(permissionState) {
        if (permissionState == LocationPermissionState.BackgroundGranted) {
            onContinue()
        }
    }

    val spacing = Dimens.spacing
    Scaffold(
        modifier = modifier.testTag("location_permission_screen"),
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = spacing.lg),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Default.LocationOn,
                contentDescription = stringResource(R.string.onboarding_location_icon_content_description),
                modifier = Modifier
                    .padding(spacing.md)
                    .testTag("location_icon"),
                tint = MaterialTheme.colorScheme.primary,
            )

            Spacer(modifier = Modifier.height(spacing.lg))

            Text(
                text = stringResource(R.string.onboarding_location_title),
                modifier = Modifier.testTag("location_title"),
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(spacing.md))

            Text(
                text = stringResource(R.string.onboarding_location_description),
                modifier = Modifier
                    .padding(horizontal = spacing.md)
                    .testTag("location_description"),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(spacing.xxxl))

            // Each state maps to exactly one control; the when has no else branch, so a new
            // LocationPermissionState value must get a branch here.
            when (permissionState) {
                // None and CoarseOnly share the enable button, so a user with only approximate
                // location can still be asked for the foreground set again.
                LocationPermissionState.None,
                LocationPermissionState.CoarseOnly -> {
                    IxtetraPrimaryButton(
                        onClick = {
                            permissionLauncher.launch(LocationPermissionManager.FOREGROUND_PERMISSIONS)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("location_enable_button"),
                    ) {
                        Text(stringResource(R.string.onboarding_location_enable))
                    }
                }
                // In this state the screen offers no in-app request, only a button to the app's
                // system settings page; the ON_RESUME refresh picks up anything changed there.
                LocationPermissionState.PermanentlyDenied -> {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_location_denied),
                            modifier = Modifier
                                .padding(bottom = spacing.md)
                                .testTag("location_denied_text"),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center,
                        )
                        IxtetraPrimaryButton(
                            onClick = {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    // A package URI built from this app's package name makes the
                                    // details screen open for this app rather than a generic list.
                                    data = Uri.fromParts("package", context.packageName, null)
                                }
                                context.startActivity(intent)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("location_settings_button"),
                        ) {
                            Text(stringResource(R.string.onboarding_location_open_settings))
                        }
                    }
                }
                // Fine location is granted but background is not; the user moves on by tapping
                // Continue instead of automatically.
                LocationPermissionState.FineForeground -> {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_location_granted),
                            modifier = Modifier
                                .padding(bottom = spacing.md)
                                .testTag("location_granted_text"),
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.primary,
                        )
                        IxtetraPrimaryButton(
                            onClick = { onContinue() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("location_continue_button"),
                        ) {
                            Text(stringResource(R.string.onboarding_location_continue))
                        }
                    }
                }
                // No button is needed here, because the LaunchedEffect above calls onContinue as
                // soon as this state is reached.
                LocationPermissionState.BackgroundGranted -> {
                    Text(
                        text = stringResource(R.string.onboarding_location_granted),
                        modifier = Modifier.testTag("location_granted_text"),
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
            }

            // Bottom spacing keeps the centred column from sitting flush against the content below
            // the action controls.
            Spacer(modifier = Modifier.height(spacing.xl))
        }
    }
}
