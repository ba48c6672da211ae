/*
 * Renders the location-permission settings screen and routes its buttons to system permission
 * dialogs or a settings page. The screen composable collects UI state and one-shot events from the
 * view model, registers two activity-result launchers whose results go back to the view model, and
 * re-queries permission state on every resume. The current LocationPermissionState picks both the
 * status text in the status card and the single control that the action helper shows. On Android
 * 10 background access is requested through the system dialog; on Android 11 and later the user is
 * sent to a settings intent that the view model builds.
 */
package com.ixtetra.feature.settings.permissions

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.settings.BatteryImpactCard
import com.ixtetra.feature.settings.BatteryImpactCardData
import com.ixtetra.feature.settings.ForegroundOnlyInfoCard
import com.ixtetra.feature.settings.ForegroundOnlyInfoCardData
import com.ixtetra.feature.settings.R

/**
 * The modifier parameter is applied only to the outer Column; every child gets its own
 * Modifier.fillMaxWidth() instead.
 */
@Composable
fun LocationPermissionScreen(
    viewModel: LocationPermissionViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    
    // Holds at most one pending event, or null, so the LaunchedEffect below can key on its current
    // value.
    val events by viewModel.events.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Launcher for foreground location permissions
    val foregroundPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        viewModel.handleForegroundPermissionResult(permissions)
    }

    // Launcher for background location permission (Android 10 - API 29 only)
    val backgroundPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.handleBackgroundPermissionResult(isGranted)
    }

    // Handle events
    LaunchedEffect(events) {
        // The effect restarts each time events changes to a different value. clearEvent runs after
        // every branch, the null one included, so each non-null event is acted on in one pass and
        // the view model is then told to clear it.
        when (val event = events) {
            is LocationPermissionEvent.RequestBackgroundPermission -> {
                // Use the launcher for background permission to show the system dialog
                backgroundPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
            is LocationPermissionEvent.OpenSettings -> {
                // The intent comes from the event itself, so the view model decides which page
                // opens.
                context.startActivity(event.intent)
            }
            null -> { }
        }
        viewModel.clearEvent()
    }

    // Update permission state and reload settings on every resume, because the user can change the
    // permission on the system page this screen opens without it receiving a result callback.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // LifecycleRegistry brings a newly added observer up to the current state, so this
                // branch also fires on the first resume after the observer is attached. That means
                // state and settings load when the screen first appears, not only after returning
                // from another page.
                viewModel.updatePermissionState()
                viewModel.reloadProximitySettings()
            }
        }
        // Keyed on lifecycleOwner, so a new owner gets a fresh observer and the old one is removed
        // in onDispose.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removed when the effect leaves composition or lifecycleOwner changes.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(
        modifier = modifier.padding(Dimens.spacing.md),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing.md),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.settings_location_header),
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.fillMaxWidth(),
        )

        // The card receives both the enum state and the two raw flags, because its hint line
        // depends on the flags rather than on the state.
        LocationPermissionStatusCard(
            permissionState = uiState.permissionState,
            hasSufficientForeground = uiState.hasSufficientForegroundPermissions,
            hasBackground = uiState.hasBackgroundPermission,
            modifier = Modifier.fillMaxWidth(),
        )

        // Each Spacer is a child of the spacedBy column, so the gap around it is md + md + md, not
        // md.
        Spacer(modifier = Modifier.height(Dimens.spacing.md))

        // Show battery impact card
        BatteryImpactCard(
            data = BatteryImpactCardData(
                impactLevel = uiState.batteryImpact,
                modifier = Modifier.fillMaxWidth(),
            ),
        )

        Spacer(modifier = Modifier.height(Dimens.spacing.md))

        // Show informative card for background permission
        if (uiState.hasSufficientForegroundPermissions && !uiState.hasBackgroundPermission) {
            // Keyed on the launcher, view model and context, so the card gets the same lambda
            // instance across recompositions until one of these changes. The block appears under
            // the same condition as the hint in the status card.
            val onRequestBackgroundPermission = remember(backgroundPermissionLauncher, viewModel, context) {
                {
                    // This is an exact match on API 29. On API 30 or higher, and on anything below
                    // 29, the else branch opens the settings intent instead.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        // Android 10: Launch system permission dialog
                        backgroundPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    } else {
                        // Otherwise: Open settings for manual configuration
                        val intent = viewModel.openBackgroundSettings()
                        context.startActivity(intent)
                    }
                }
            }
            ForegroundOnlyInfoCard(
                data = ForegroundOnlyInfoCardData(
                    onEnableBackground = onRequestBackgroundPermission,
                    modifier = Modifier.fillMaxWidth(),
                ),
            )
            Spacer(modifier = Modifier.height(Dimens.spacing.md))
        }

        // Show action buttons based on permission state
        val onRequestForegroundPermissions = remember(foregroundPermissionLauncher, viewModel) {
            {
                // getForegroundPermissions supplies the array for RequestMultiplePermissions, and
                // the resulting map goes to handleForegroundPermissionResult. Both the None and
                // CoarseOnly buttons use this lambda.
                foregroundPermissionLauncher.launch(viewModel.getForegroundPermissions())
            }
        }
        // Launches the dialog with no version check. In the action helper it is reached only
        // through renderBackgroundButtonAndroid10, which is shown only on API 29.
        val onRequestBackgroundPermission = remember(backgroundPermissionLauncher) {
            {
                backgroundPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
        // The same settings intent serves the PermanentlyDenied button and the Android 11+
        // background button.
        val onOpenSettings = remember(viewModel, context) {
            {
                val settingsIntent = viewModel.openBackgroundSettings()
                context.startActivity(settingsIntent)
            }
        }
        // Shows exactly one control for the current state: a button, or for BackgroundGranted a
        // line of text.
        LocationPermissionActionButton(
            permissionState = uiState.permissionState,
            onRequestForeground = onRequestForegroundPermissions,
            onRequestBackground = onRequestBackgroundPermission,
            onOpenSettings = onOpenSettings,
            backgroundPermissionLabel = uiState.backgroundPermissionLabel,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun LocationPermissionStatusCard(
    permissionState: LocationPermissionState,
    hasSufficientForeground: Boolean,
    hasBackground: Boolean,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(Dimens.spacing.md),
            verticalArrangement = Arrangement.spacedBy(Dimens.spacing.sm),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.settings_location_status_title),
                style = MaterialTheme.typography.titleMedium,
            )
            // Used as an expression with no else branch, so this when must cover every
            // LocationPermissionState. A new state will not compile until it gets a string here.
            val statusText = when (permissionState) {
                LocationPermissionState.None -> stringResource(R.string.settings_location_status_none)
                LocationPermissionState.CoarseOnly -> stringResource(R.string.settings_location_status_coarse)
                LocationPermissionState.FineForeground -> stringResource(R.string.settings_location_status_fine)
                LocationPermissionState.BackgroundGranted -> stringResource(R.string.settings_location_status_background)
                LocationPermissionState.PermanentlyDenied -> stringResource(R.string.settings_location_status_denied)
            }
            Text(
                text = statusText,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Shown only when foreground access is enough but background access is missing. For
            // example, FineForeground with hasBackground false shows the hint.
            if (hasSufficientForeground && !hasBackground) {
                Text(
                    text = stringResource(R.string.settings_location_enable_background_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
private fun LocationPermissionActionButton(
    permissionState: LocationPermissionState,
    onRequestForeground: () -> Unit,
    onRequestBackground: () -> Unit,
    onOpenSettings: () -> Unit,
    backgroundPermissionLabel: String,
    modifier: Modifier = Modifier,
) {
    // Each state maps to one render helper. The two foreground states share onRequestForeground,
    // and PermanentlyDenied falls back to settings because a dialog can no longer be requested
    // there.
    when (permissionState) {
        LocationPermissionState.None -> {
            renderEnableLocationButton(onRequestForeground, modifier)
        }
        LocationPermissionState.CoarseOnly -> {
            // Calls the same foreground request as None, asking again so that coarse access can be
            // raised to precise.
            renderPreciseLocationButton(onRequestForeground, modifier)
        }
        LocationPermissionState.FineForeground -> {
            renderBackgroundPermissionButton(
                onRequestBackground = onRequestBackground,
                onOpenSettings = onOpenSettings,
                backgroundPermissionLabel = backgroundPermissionLabel,
                modifier = modifier,
            )
        }
        LocationPermissionState.BackgroundGranted -> {
            renderBackgroundGrantedText(modifier)
        }
        LocationPermissionState.PermanentlyDenied -> {
            renderOpenSettingsButton(onOpenSettings, modifier)
        }
    }
}

/**
 * Starts the first foreground request when no location permission is held.
 */
@Composable
private fun renderEnableLocationButton(
    onRequestForeground: () -> Unit,
    modifier: Modifier,
) {
    Button(
        onClick = onRequestForeground,
        modifier = modifier,
    ) {
        Text(
            text = "Enable Location",
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
private fun renderPreciseLocationButton(
    onRequestForeground: () -> Unit,
    modifier: Modifier,
) {
    Button(
        onClick = onRequestForeground,
        modifier = modifier,
    ) {
        Text(
            text = "Request Precise Location",
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
private fun renderBackgroundPermissionButton(
    onRequestBackground: () -> Unit,
    onOpenSettings: () -> Unit,
    backgroundPermissionLabel: String,
    modifier: Modifier,
) {
    // Below API 29 neither branch matches, so FineForeground renders no control on those versions.
    when {
        Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
            renderBackgroundButtonAndroid10(onRequestBackground, modifier)
        }
        // API 30 and above get a settings button instead of a dialog button.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            renderBackgroundButtonAndroid11Plus(onOpenSettings, backgroundPermissionLabel, modifier)
        }
    }
}

/**
 * A dialog-based button used only on API 29, wired to the direct background-permission launcher.
 */
@Composable
private fun renderBackgroundButtonAndroid10(
    onRequestBackground: () -> Unit,
    modifier: Modifier,
) {
    Button(
        onClick = onRequestBackground,
        modifier = modifier,
    ) {
        Text("Allow all the time")
    }
}

@Composable
private fun renderBackgroundButtonAndroid11Plus(
    onOpenSettings: () -> Unit,
    backgroundPermissionLabel: String,
    modifier: Modifier,
) {
    // Fall back to the default label when none is provided
    val actualLabel = if (backgroundPermissionLabel.isBlank()) {
        // isBlank treats an empty label and a whitespace-only label such as "  " as missing, so
        // both show this resource string.
        stringResource(R.string.settings_location_background_label)
    } else {
        backgroundPermissionLabel
    }
    // Clicking opens the settings intent from the view model; the label text changes nothing about
    // the action.
    Button(
        onClick = onOpenSettings,
        modifier = modifier,
    ) {
        Text(
            text = actualLabel,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Composable
private fun renderBackgroundGrantedText(modifier: Modifier) {
    // For BackgroundGranted there is no further action, so only confirmation text is shown. It is
    // centered within the full width given by the caller's modifier.
    Text(
        text = stringResource(R.string.settings_location_background_enabled),
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center,
        modifier = modifier,
    )
}

@Composable
private fun renderOpenSettingsButton(
    onOpenSettings: () -> Unit,
    modifier: Modifier,
) {
    // Used for PermanentlyDenied. It opens the same view-model-built intent as the Android 11+
    // background button.
    Button(
        onClick = onOpenSettings,
        modifier = modifier,
    ) {
        Text(
            text = "Open Settings",
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
