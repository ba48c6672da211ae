/*
 * Builds the proximity settings screen from ProximitySettingsViewModel. uiState drives what is
 * drawn, each action is a ViewModel method reference passed down through
 * ProximitySettingsContentData, and each settingsResult event becomes a snackbar. While
 * uiState.isLoading holds, only the loading state is shown. Otherwise proximitySettingsContent
 * lays out one scrolling column with the detection toggle, the global settings, a card per friend
 * and the privacy section. The only state held in the UI is which friends' custom threshold
 * sliders were opened or closed.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.coreui.theme.Dimens
import kotlinx.coroutines.launch

/**
 * Proximity settings: the detection toggle, the global defaults, one card per friend and the
 * privacy section, with a snackbar for each saved change.
 */
@Composable
fun ProximitySettingsScreen(
    onBackClick: () -> Unit,
    viewModel: ProximitySettingsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops reading state in the background and resumes with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the coroutine below.
    val successMessage = stringResource(R.string.settings_proximity_snackbar_success)

    // Each result gets its own snackbar coroutine, so collecting never holds up the ViewModel.
    LaunchedEffect(viewModel) {
        // Keyed on the ViewModel instance, so the collector starts once and restarts only if a
        // different ViewModel is supplied.
        viewModel.settingsResult.collect { result ->
            val message = when (result) {
                SettingsResult.Success -> successMessage
                is SettingsResult.Error -> result.message
            }
            launch { snackbarHostState.showSnackbar(message) }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_proximity_title), style = MaterialTheme.typography.titleLarge) },
                navigationIcon = { IconButton(onClick = onBackClick) { SettingsBackIcon() } },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { paddingValues ->
        if (uiState.isLoading) {
            // paddingValues keeps the loading state clear of the top bar that Scaffold reserves
            // space for.
            proximitySettingsLoadingState(Modifier.fillMaxSize().padding(paddingValues))
        } else {
            // getThresholdForFriend is a query, not an action: each friend card calls it during
            // composition to get the threshold it shows.
            proximitySettingsContent(
                ProximitySettingsContentData(
                    uiState = uiState,
                    onToggleProximityDetection = viewModel::toggleProximityDetection,
                    onUpdateDefaultThreshold = viewModel::updateDefaultThreshold,
                    onUpdateNotificationCooldown = viewModel::updateNotificationCooldown,
                    onUpdateFrequency = viewModel::updateFrequency,
                    onUpdateFriendThreshold = viewModel::updateFriendThreshold,
                    onToggleQuietHours = viewModel::toggleQuietHours,
                    onUpdateQuietHours = viewModel::updateQuietHours,
                    onClearLocationData = viewModel::clearLocationData,
                    getThresholdForFriend = viewModel::getThresholdForFriend,
                    modifier = Modifier.padding(paddingValues),
                )
            )
        }
    }
}

@Composable
private fun proximitySettingsContent(data: ProximitySettingsContentData) {
    // The whole column reads from this one settings snapshot, so every section shows values from
    // the same uiState.
    val settings = data.uiState.settings
    // Friends whose custom slider was opened or closed here; otherwise a stored threshold shows it.
    var customShown by remember { mutableStateOf(emptyMap<String, Boolean>()) }

    // The padding is applied after verticalScroll, so it sits inside the scrolling content and
    // scrolls with it instead of staying fixed at the edges.
    Column(
        modifier = data.modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(Dimens.spacing.md),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing.md),
    ) {
        proximityDetectionToggle(
            isEnabled = settings.isEnabled,
            onToggle = data.onToggleProximityDetection,
            isLocationAvailable = data.uiState.isLocationAvailable,
            lastUpdateTime = data.uiState.lastLocationUpdateTime,
        )
        globalProximitySettings(
            GlobalProximitySettingsData(
                settings = settings,
                onUpdateDefaultThreshold = data.onUpdateDefaultThreshold,
                onUpdateNotificationCooldown = data.onUpdateNotificationCooldown,
                onUpdateFrequency = data.onUpdateFrequency,
                onToggleQuietHours = data.onToggleQuietHours,
                onUpdateQuietHours = data.onUpdateQuietHours,
            )
        )
        Text(stringResource(R.string.settings_proximity_friend_section_title), style = MaterialTheme.typography.titleMedium)
        // An empty friend list shows this message, and the forEach below then draws no cards.
        if (data.uiState.friends.isEmpty()) {
            Text(stringResource(R.string.settings_proximity_no_friends), style = MaterialTheme.typography.bodyMedium)
        }
        data.uiState.friends.forEach { friend ->
            val isCustom = customShown[friend.id] ?: (friend.id in settings.friendSpecificThresholds)
            friendProximitySettings(
                FriendProximitySettingsData(
                    friend = friend,
                    currentThreshold = data.getThresholdForFriend(friend.id),
                    defaultThreshold = settings.defaultThresholdMeters,
                    onUpdateThreshold = { data.onUpdateFriendThreshold(friend.id, it) },
                    onToggleCustomThreshold = { customShown = customShown + (friend.id to !isCustom) },
                    isCustom = isCustom,
                )
            )
        }
        // isSaving lets the privacy section reflect a save in progress while location data is
        // being cleared.
        privacySection(onClearLocationData = data.onClearLocationData, isSaving = data.uiState.isSaving)
    }
}
