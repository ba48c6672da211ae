package com.ixtetra.feature.settings

import androidx.compose.ui.Modifier
import com.ixtetra.domain.updates.UpdateInfo

/**
 * All dependencies and callbacks for [SettingsScreen].
 */
data class SettingsScreenData(
    val viewModel: SettingsViewModel,
    val userName: String = "User Name",
    val userEmail: String = "user@example.com",
    val userCreatedAt: Long = System.currentTimeMillis(),
    val onLogout: () -> Unit = {},
    val onBackClick: () -> Unit = {},
    val onUpdateAvailable: (UpdateInfo) -> Unit = {},
    val onPrivacyPolicyClick: () -> Unit = {},
    val onTermsOfServiceClick: () -> Unit = {},
    val onSupportClick: () -> Unit = {},
    val onProximitySettingsClick: () -> Unit = {},
    val onLocationClick: () -> Unit = {},
    val modifier: Modifier = Modifier
)
