package com.ixtetra.feature.settings

import com.ixtetra.core.util.Logger
import com.ixtetra.feature.settings.domain.InviteRegenerationCoordinator
import com.ixtetra.feature.settings.domain.NotificationPermissionCoordinator
import com.ixtetra.feature.settings.domain.SettingsInteractor
import com.ixtetra.feature.settings.domain.UpdateCheckCoordinator

import javax.inject.Inject

/**
 * Injected parameter object grouping the collaborators of the settings feature.
 */
public class SettingsDependencies @Inject constructor(
    val interactor: SettingsInteractor,
    val logger: Logger,
    val notificationPermissionCoordinator: NotificationPermissionCoordinator,
    val updateCheckCoordinator: UpdateCheckCoordinator,
    val inviteRegenerationCoordinator: InviteRegenerationCoordinator,
)
