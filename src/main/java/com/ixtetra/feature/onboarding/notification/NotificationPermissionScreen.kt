/*
 * Shows an onboarding step that asks for permission to post notifications and moves on through
 * onContinue when notifications are allowed or the OS version needs no runtime request. The
 * granted flag starts from NotificationManagerCompat and is updated by the permission launcher's
 * result. A LaunchedEffect keyed on that flag decides when to continue automatically. The body
 * picks one of four branches: a granted message on older versions, an enable button before any
 * request, a granted message after approval, or a denied panel that links to app settings and
 * offers a skip.
 */
package com.ixtetra.feature.onboarding.notification

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.app.NotificationManagerCompat
import com.ixtetra.coreui.components.IxtetraPrimaryButton
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.onboarding.R

/**
 * onContinue can be reached from two places: the LaunchedEffect when the permission is granted or
 * not needed, and the skip button in the denied panel.
 */
@Composable
@Suppress("LongMethod")
internal fun NotificationPermissionScreen(
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Stays false until the launcher's callback runs. While it is false on Android 13 and later,
    // the enable button is shown instead of a result message. Because it is held with remember, it
    // does not survive the activity being recreated.
    var permissionRequested by remember { mutableStateOf(false) }
    // Read once, when first remembered. After that it changes only through the launcher callback,
    // so changes the user makes in system settings do not update it.
    var permissionGranted by remember {
        mutableStateOf(
            NotificationManagerCompat
                .from(context)
                .areNotificationsEnabled(),
        )
    }
    // The callback sets both flags. A new permissionGranted value restarts the LaunchedEffect
    // below. Setting permissionRequested switches the body from the enable button to either the
    // granted text or the denied panel.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { granted ->
            permissionGranted = granted
            permissionRequested = true
        }

    // Below Android 13 no runtime permission is needed, so continue right away
    LaunchedEffect(permissionGranted) {
        // Example: on an API 33 device with notifications off, the first run does nothing. After
        // the user approves, the key becomes true, the effect restarts and onContinue fires. On
        // API 31 the version check alone is true, so onContinue fires on the first composition
        // whether or not notifications are enabled.
        if (permissionGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            onContinue()
        }
    }

    // Every gap and padding below comes from this shared spacing scale rather than fixed dp
    // values.
    val spacing = Dimens.spacing

    // The test tags throughout the layout let UI tests find each element. Renaming one breaks any
    // test that looks it up.
    Scaffold(
        modifier = modifier.testTag("notification_permission_screen"),
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = spacing.lg),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Default.Notifications,
                contentDescription = stringResource(R.string.onboarding_notification_icon_content_description),
                modifier =
                    Modifier
                        .padding(spacing.md)
                        .testTag("notification_icon"),
                tint = MaterialTheme.colorScheme.primary,
            )

            Spacer(modifier = Modifier.height(spacing.lg))

            Text(
                text = stringResource(R.string.onboarding_notification_title),
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.testTag("notification_title"),
            )

            Spacer(modifier = Modifier.height(spacing.md))

            Text(
                text = stringResource(R.string.onboarding_notification_description),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier =
                    Modifier
                        .padding(horizontal = spacing.md)
                        .testTag("notification_description"),
            )

            Spacer(modifier = Modifier.height(spacing.xxxl))

            // The version check comes first, so devices below Android 13 never see the enable
            // button. POST_NOTIFICATIONS is only requested at runtime from Android 13 on. The two
            // later branches can therefore only appear after a request has returned on a newer
            // device.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Text(
                    text = stringResource(R.string.onboarding_notification_granted),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.testTag("notification_enabled_text"),
                )
            } else if (!permissionRequested) {
                // Opens the system permission dialog. The answer arrives asynchronously in the
                // launcher callback, not here.
                IxtetraPrimaryButton(
                    onClick = {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    },
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .testTag("notification_enable_button"),
                ) {
                    Text(
                        text = stringResource(R.string.onboarding_notification_cta),
                        modifier = Modifier.testTag("notification_enable_button_label"),
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            } else if (permissionGranted) {
                Text(
                    text = stringResource(R.string.onboarding_notification_granted),
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.testTag("notification_granted_text"),
                )
            } else {
                // Shown after the user refuses. Since the effect never continues on a denial, this
                // panel's buttons are the only ways forward.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.onboarding_notification_denied),
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier =
                            Modifier
                                .padding(bottom = spacing.md)
                                .testTag("notification_denied_text"),
                    )
                    IxtetraPrimaryButton(
                        onClick = {
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    // The "package" scheme plus this app's package name points the
                                    // settings screen at this app's own details page.
                                    data = Uri.fromParts("package", context.packageName, null)
                                }
                            context.startActivity(intent)
                        },
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .testTag("notification_settings_button"),
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_notification_open_settings),
                            modifier = Modifier.testTag("notification_settings_button_label"),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    Spacer(modifier = Modifier.height(spacing.sm))
                    // Lets the user move on without granting the permission, bypassing the
                    // automatic continue that only fires on a grant.
                    TextButton(
                        onClick = onContinue,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .testTag("notification_skip_button"),
                    ) {
                        Text(
                            text = stringResource(R.string.onboarding_notification_skip),
                            modifier = Modifier.testTag("notification_skip_button_label"),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }

            // Keeps the centred column slightly above the vertical middle by adding space under
            // whichever branch is shown.
            Spacer(modifier = Modifier.height(spacing.xl))
        }
    }
}
