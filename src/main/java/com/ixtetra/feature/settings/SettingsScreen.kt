/*
 * Builds the settings screen from one SettingsScreenData and its view model. Each recomposition
 * collects the view model's flows into a SettingsState snapshot, and plain helper functions turn
 * it into profile data, switch states and action callbacks. Side effects run next to the drawing:
 * a keyed effect reacts to the login-navigation flag, a lifecycle observer refreshes permission
 * and privacy state on resume, and events go to HandleSettingsEvents. The screen then draws a
 * gradient scaffold with a scrolling column of cards, plus dialogs driven by the same snapshot.
 * User actions go back to the view model or its coordinators, and results return through their
 * flows.
 */
package com.ixtetra.feature.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.settings.domain.SettingsUserProfile

/**
 * Generates the Settings screen content, including profile information, app settings,
 * and user account preferences.
 */
@Composable
fun settingsScreen(data: SettingsScreenData) {
    // Any emission from any collected flow changes this snapshot and recomposes the whole screen
    // function.
    val settingsState = collectSettingsState(data)
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scrollState = rememberScrollState()

    // These handlers are passed only to HandleSettingsEvents here, not to the switch callbacks,
    // which build their own handlers from the context.
    val notificationHandlers = createNotificationPermissionHandlers(data)

    // Fields left blank or unset in the loaded profile fall back to the values passed in through
    // data.
    val profileData = prepareProfileData(data, settingsState.userProfile)
    val accountSectionState = createAccountSectionState(settingsState)
    // This is a plain function call, so the callback lambdas are rebuilt on every recomposition
    // and always capture the current context.
    val accountSectionCallbacks = createAccountSectionCallbacks(data, context, settingsState)

    // Effect keyed on the flag, so it reruns only when navigateToLogin changes value.
    handleSettingsNavigation(settingsState.navigateToLogin, data)
    HandleSettingsEvents(data, notificationHandlers)
    // Registers a resume observer that refreshes notification permission and privacy mode.
    ObserveSettingsLifecycle(data, lifecycleOwner)

    renderSettingsScreenContent(
        data = data,
        settingsState = settingsState,
        profileData = profileData,
        accountSectionState = accountSectionState,
        accountSectionCallbacks = accountSectionCallbacks,
        scrollState = scrollState,
        context = context
    )
    // Dialogs take their visibility from the same snapshot as the content, so they show or hide as
    // soon as the matching flow changes.
    renderSettingsDialogs(data, settingsState, context)
}

@Composable
private fun renderSettingsScreenContent(
    data: SettingsScreenData,
    settingsState: SettingsState,
    profileData: ProfileData,
    accountSectionState: AccountSectionState,
    accountSectionCallbacks: AccountSectionCallbacks,
    scrollState: ScrollState,
    context: Context,
) {
    // The gradient runs from primary at 5% alpha at the top to the plain background colour at the
    // bottom. It is drawn on the outer Box because the Scaffold container is transparent.
    val backgroundBrush = Brush.verticalGradient(
        colors = listOf(
            MaterialTheme.colorScheme.primary.copy(alpha = 0.05f),
            MaterialTheme.colorScheme.background
        )
    )
    // Surface at 92% alpha, given to the top bar as its scrolled container colour.
    val scrolledTopBarColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.92f)
    Box(
        modifier = data.modifier
            .fillMaxSize()
            .background(brush = backgroundBrush)
    ) {
        // A transparent container lets the Box gradient show behind both the bar and the content.
        // The paddingValues passed to the content keep it below the top bar.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SettingsTopBar(
                    onBackClick = data.onBackClick,
                    scrolledTopBarColor = scrolledTopBarColor
                )
            },
            containerColor = Color.Transparent
        ) { paddingValues ->
            SettingsScreenContent(
                profileData = profileData,
                accountSectionState = accountSectionState,
                accountSectionCallbacks = accountSectionCallbacks,
                settingsState = settingsState,
                data = data,
                context = context,
                scrollState = scrollState,
                paddingValues = paddingValues
            )
        }
    }
}

@Composable
private fun SettingsTopBar(
    onBackClick: () -> Unit,
    scrolledTopBarColor: Color
) {
    // The normal container is transparent so the bar blends into the gradient behind it.
    CenterAlignedTopAppBar(
        title = {
            SettingsTopBarTitle()
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick
            ) {
                SettingsBackIcon()
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = scrolledTopBarColor
        )
    )
}

@Composable
private fun SettingsScreenContent(
    profileData: ProfileData,
    accountSectionState: AccountSectionState,
    accountSectionCallbacks: AccountSectionCallbacks,
    settingsState: SettingsState,
    data: SettingsScreenData,
    context: Context,
    scrollState: ScrollState,
    paddingValues: PaddingValues
) {
    // Spacing tokens shared by all cards: lg for outer padding and gaps, md and sm for the smaller
    // spacers.
    val spacing = Dimens.spacing

    // Padding comes before verticalScroll, so the scaffold insets stay fixed outside the scroll
    // area while the content scrolls inside them. spacedBy(lg) puts a gap between every direct
    // child, including the items SettingsListContainer adds after its card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(spacing.lg),
        horizontalAlignment = Alignment.Start
    ) {
        // Name, email and creation time use the fallback values from prepareProfileData. photoUrl
        // is read straight from the profile with no fallback.
        ProfileSection(
            data = ProfileSectionData(
                userName = profileData.profileName,
                userEmail = profileData.profileEmail,
                userCreatedAt = profileData.profileCreatedAt,
                photoUrl = settingsState.userProfile.photoUrl
            ),
            onAvatarClick = {
                // TODO: Navegar pantalla de edición de perfil
            },
            modifier = Modifier.padding(
                horizontal = spacing.lg,
                vertical = spacing.lg
            )
        )

        SettingsListContainer(
            accountSectionState = accountSectionState,
            accountSectionCallbacks = accountSectionCallbacks,
            settingsState = settingsState,
            data = data,
            context = context
        )

        // Legal & Support section (ungrouped, independent card)
        LegalAndSupportSection(
            onPrivacyPolicyClick = data.onPrivacyPolicyClick,
            onTermsOfServiceClick = data.onTermsOfServiceClick,
            onSupportClick = data.onSupportClick
        )

        // checkForUpdates receives the lambda below, which shows a short error toast. The check's
        // result reaches the screen through updateCheckResult and is handled in
        // renderSettingsDialogs.
        AppInfoSection(
            modifier = Modifier.padding(
                horizontal = spacing.lg
            ),
            isCheckingForUpdates = settingsState.isCheckingForUpdates,
            onCheckUpdatesClick = {
                data.viewModel.updateCheckCoordinator.checkForUpdates {
                    Toast.makeText(
                        context,
                        context.getString(R.string.settings_update_check_error),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )

        // Extra space at the bottom of the scroll content, added on top of the spacedBy gap before
        // it.
        Spacer(modifier = Modifier.height(spacing.md))
    }
}

@Composable
private fun SettingsListContainer(
    accountSectionState: AccountSectionState,
    accountSectionCallbacks: AccountSectionCallbacks,
    settingsState: SettingsState,
    data: SettingsScreenData,
    context: Context
) {
    val spacing = Dimens.spacing

    // Flat card with 16dp corners and zero elevation. The opaque surface colour sets it apart from
    // the gradient behind it.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = spacing.lg
            ),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Switch row with no chevron. A change goes through the notification coordinator,
            // which is given granted, denied and rationale handlers.
            SettingsListItem(
                SettingsListItemData(
                    label = stringResource(R.string.settings_notifications_label),
                    icon = Icons.Default.Notifications,
                    showChevron = false,
                    showSwitch = true,
                    switchChecked = accountSectionState.notificationsEnabled,
                    onSwitchChange = accountSectionCallbacks.onNotificationsChanged
                )
            )

            // Each divider is inset by lg on both sides and uses the outline colour at 12% alpha,
            // so it stays faint on the surface.
            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = spacing.lg
                ),
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
            )

            // Privacy: deshabilitado mientras un toggle está en vuelo.
            SettingsListItem(
                SettingsListItemData(
                    label = stringResource(R.string.settings_privacy_label),
                    icon = Icons.Default.Security,
                    showChevron = false,
                    showSwitch = true,
                    switchChecked = accountSectionState.privacyEnabled,
                    onSwitchChange = accountSectionCallbacks.onPrivacyChanged,
                    enabled = accountSectionState.isPrivacyToggleEnabled
                )
            )

            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = spacing.lg
                ),
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
            )

            // The analytics switch has no enabled flag, so unlike privacy it can be toggled while
            // a change is still running.
            SettingsListItem(
                SettingsListItemData(
                    label = stringResource(R.string.settings_analytics_label),
                    icon = Icons.Default.Settings,
                    showChevron = false,
                    showSwitch = true,
                    switchChecked = accountSectionState.analyticsEnabled,
                    onSwitchChange = accountSectionCallbacks.onAnalyticsChanged
                )
            )

            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = spacing.lg
                ),
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
            )

            // Navigation row: a chevron and a click handler instead of a switch. Clicks go to
            // data.onLocationClick through the callbacks object.
            SettingsListItem(
                SettingsListItemData(
                    label = stringResource(R.string.settings_location_label),
                    icon = Icons.Default.LocationOn,
                    onClick = accountSectionCallbacks.onPrivacyLocationClick,
                    showChevron = true
                )
            )

            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = spacing.lg
                ),
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
            )

            // Proximity is wired straight to data rather than through AccountSectionCallbacks.
            SettingsListItem(
                SettingsListItemData(
                    label = stringResource(R.string.settings_proximity_title),
                    icon = Icons.Default.People,
                    onClick = data.onProximitySettingsClick,
                    showChevron = true
                )
            )

            HorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = spacing.lg
                ),
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
            )

            // The click only notifies the regeneration coordinator. The confirm dialog appears
            // when that coordinator's showConfirmDialog flow becomes true.
            RegenerateInviteItem(
                onClick = accountSectionCallbacks.onRegenerateClicked
            )
        }
    }

    // This function wraps only the card in its own layout. The spacer and the logout section are
    // emitted into the caller's scrolling Column, so they also get its spacedBy gap.
    Spacer(modifier = Modifier.height(spacing.sm))

    // remember(data) keeps the same lambda until data changes. Logging out only calls the view
    // model; leaving the screen happens later, when navigateToLogin turns true.
    LogoutSection(
        onLogout = remember(data) {
            {
                data.viewModel.logout()
            }
        },
        modifier = Modifier.padding(
            horizontal = spacing.lg
        )
    )
}

@Composable
private fun LegalAndSupportSection(
    onPrivacyPolicyClick: () -> Unit,
    onTermsOfServiceClick: () -> Unit,
    onSupportClick: () -> Unit,
) {
    val spacing = Dimens.spacing
    // Same flat, rounded, zero-elevation card as the account list, so both sections look alike.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.lg),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column {
            SettingsListItem(
                SettingsListItemData(
                    label = stringResource(R.string.settings_privacy_policy_label),
                    icon = Icons.Default.PrivacyTip,
                    onClick = onPrivacyPolicyClick,
                    showChevron = true,
                )
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = spacing.lg),
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
            )
            SettingsListItem(
                SettingsListItemData(
                    label = stringResource(R.string.settings_terms_of_service_label),
                    icon = Icons.Default.Description,
                    onClick = onTermsOfServiceClick,
                    showChevron = true,
                )
            )
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = spacing.lg),
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
            )
            SettingsListItem(
                SettingsListItemData(
                    label = stringResource(R.string.settings_support_label),
                    icon = Icons.Default.Help,
                    onClick = onSupportClick,
                    showChevron = true,
                )
            )
        }
    }
}

@Composable
private fun renderSettingsDialogs(
    data: SettingsScreenData,
    settingsState: SettingsState,
    context: Context
) {
    // Only the two dialog callbacks are remembered here. The confirm callback is keyed on context
    // too, because its success and failure handlers are built from it.
    SettingsDialogs(
        showConfirmDialog = settingsState.showConfirmDialog,
        updateCheckResult = settingsState.updateCheckResult,
        viewModel = data.viewModel,
        onUpdateAvailable = data.onUpdateAvailable,
        onDismissRegenerate = remember(data) {
            {
                data.viewModel.inviteRegenerationCoordinator.onDismissRegenerateDialog()
            }
        },
        onConfirmRegenerate = remember(data, context) {
            {
                // Handlers are created at click time from the remembered context, and the
                // coordinator calls exactly one of them depending on the result.
                data.viewModel.inviteRegenerationCoordinator.onConfirmRegenerate(
                    onSuccess = regenerateConfirmSuccess(context),
                    onError = regenerateConfirmFailure(context)
                )
            }
        }
    )
}

@Composable
private fun ObserveSettingsLifecycle(
    data: SettingsScreenData,
    lifecycleOwner: LifecycleOwner
) {
    // Keyed on lifecycleOwner, so the observer is removed and a new one added if the owner
    // changes. The lambda captures data from the first composition that used this owner.
    DisposableEffect(lifecycleOwner) {
        // When added to a lifecycle that is already resumed, the observer is still sent the events
        // up to the current state, including ON_RESUME. So the refresh runs when the screen first
        // appears as well as on every later return.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Refresh permission and privacy state each time the screen resumes.
                data.viewModel.notificationPermissionCoordinator.refreshPermissionState()
                data.viewModel.refreshPrivacyMode()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops it from outliving the screen and calling the view
        // model after the screen is gone.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Abre la pantalla de Ajustes de la aplicación.
 */
private fun openAppSettings(context: Context) {
    // Opens the system details page for this app. The data URI is built from the scheme "package"
    // and the app's own package name, with no fragment.
    val intent = Intent(
        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    ).apply {
        data = Uri.fromParts("package", context.packageName, null)
    }
    context.startActivity(intent)
}

/**
 * Each flow is collected only while the lifecycle is at least STARTED. The last value is kept in
 * state, so the snapshot stays complete while stopped.
 */
@Composable
private fun collectSettingsState(data: SettingsScreenData): SettingsState {
    val notificationsEnabled by data.viewModel.notificationPermissionCoordinator.notificationsEnabled
        .collectAsStateWithLifecycle()
    val privacyEnabled by data.viewModel.privacyModeEnabled
        .collectAsStateWithLifecycle()
    val isPrivacyToggleBusy by data.viewModel.isPrivacyToggleInFlight
        .collectAsStateWithLifecycle()
    val navigateToLogin by data.viewModel.navigateToLogin
        .collectAsStateWithLifecycle()
    val showConfirmDialog by data.viewModel.inviteRegenerationCoordinator.showConfirmDialog
        .collectAsStateWithLifecycle()
    val userProfile by data.viewModel.userProfile
        .collectAsStateWithLifecycle()
    val analyticsEnabled by data.viewModel.analyticsEnabled
        .collectAsStateWithLifecycle()
    val permissionStatus by data.viewModel.permissionStatus
        .collectAsStateWithLifecycle()
    val isCheckingForUpdates by data.viewModel.updateCheckCoordinator.isChecking
        .collectAsStateWithLifecycle()
    val updateCheckResult by data.viewModel.updateCheckCoordinator.result
        .collectAsStateWithLifecycle()

    // Arguments are positional, so their order must match the SettingsState constructor. Swapping
    // two Boolean flows would still compile but link the wrong switches.
    return SettingsState(
        notificationsEnabled,
        privacyEnabled,
        isPrivacyToggleBusy,
        navigateToLogin,
        showConfirmDialog,
        userProfile,
        analyticsEnabled,
        permissionStatus,
        isCheckingForUpdates,
        updateCheckResult
    )
}

/**
 * Pure function: each field prefers the loaded profile and falls back to the values in data.
 */
private fun prepareProfileData(
    data: SettingsScreenData,
    userProfile: SettingsUserProfile
): ProfileData {
    // ifBlank treats empty and whitespace-only names as missing. For example, displayName "  "
    // gives data.userName.
    val profileName = userProfile.displayName.ifBlank {
        data.userName
    }
    val profileEmail = userProfile.email.ifBlank {
        data.userEmail
    }
    // Only a strictly positive timestamp counts as set. 0 or a negative value uses
    // data.userCreatedAt instead.
    val profileCreatedAt = if (userProfile.memberSinceEpochMillis > 0) {
        userProfile.memberSinceEpochMillis
    } else {
        data.userCreatedAt
    }

    return ProfileData(
        profileName = profileName,
        profileEmail = profileEmail,
        profileCreatedAt = profileCreatedAt
    )
}

/**
 * Flattens the snapshot for the account list. The busy flag is inverted: isPrivacyToggleBusy true
 * makes isPrivacyToggleEnabled false, which disables the privacy switch until the change finishes.
 */
private fun createAccountSectionState(state: SettingsState): AccountSectionState =
    AccountSectionState(
        notificationsEnabled = state.notificationsEnabled,
        privacyEnabled = state.privacyEnabled,
        analyticsEnabled = state.analyticsEnabled,
        permissionStatus = state.permissionStatus,
        isPrivacyToggleEnabled = !state.isPrivacyToggleBusy
    )

/**
 * Every callback forwards to the view model or its coordinators, except the location click, which
 * is data.onLocationClick passed through as is.
 */
private fun createAccountSectionCallbacks(
    data: SettingsScreenData,
    context: Context,
    state: SettingsState,
): AccountSectionCallbacks =
    AccountSectionCallbacks(
        onNotificationsChanged = { enabled ->
            data.viewModel.notificationPermissionCoordinator.onToggleChanged(
                enabled,
                toggleGranted(context, data.viewModel),
                toggleDenied(context, data.viewModel),
                toggleRationale(context)
            )
        },
        onPrivacyChanged = { enabled ->
            data.viewModel.onPrivacyToggleChanged(enabled)
        },
        onAnalyticsChanged = { enabled ->
            data.viewModel.updateAnalyticsConsent(enabled)
        },
        onPrivacyLocationClick = data.onLocationClick,
        onRegenerateClicked = {
            data.viewModel.inviteRegenerationCoordinator.onRegenerateClicked()
        }
    )

@Composable
private fun handleSettingsNavigation(
    navigateToLogin: Boolean,
    data: SettingsScreenData
) {
    // For example, the flag turning true runs onLogout and then resetNavigationFlag. The reset
    // sets the flag back to false, which relaunches the effect, and that run does nothing.
    LaunchedEffect(navigateToLogin) {
        if (navigateToLogin) {
            data.onLogout()
            data.viewModel.resetNavigationFlag()
        }
    }
}
