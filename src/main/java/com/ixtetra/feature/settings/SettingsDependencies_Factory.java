/*
 * Assembles SettingsDependencies from a SettingsInteractor, a Logger and three coordinators for
 * notification permission, update checks and invite regeneration, each taken from its own Dagger
 * provider. The private constructor only stores the providers, so create() is the entry point and
 * nothing is resolved until get(). Each get() resolves all five providers and returns a new
 * SettingsDependencies. newInstance() builds the same object from instances the caller already
 * has.
 */
package com.ixtetra.feature.settings;

import com.ixtetra.core.util.Logger;
import com.ixtetra.feature.settings.domain.InviteRegenerationCoordinator;
import com.ixtetra.feature.settings.domain.NotificationPermissionCoordinator;
import com.ixtetra.feature.settings.domain.SettingsInteractor;
import com.ixtetra.feature.settings.domain.UpdateCheckCoordinator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsDependencies_Factory implements Factory<SettingsDependencies> {
    private final Provider<SettingsInteractor> interactorProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<NotificationPermissionCoordinator> notificationPermissionCoordinatorProvider;
    private final Provider<UpdateCheckCoordinator> updateCheckCoordinatorProvider;
    private final Provider<InviteRegenerationCoordinator> inviteRegenerationCoordinatorProvider;

    /**
     * No provider is checked here, so a null one shows up as a NullPointerException on the first
     * get().
     */
    private SettingsDependencies_Factory(
            Provider<SettingsInteractor> interactorProvider,
            Provider<Logger> loggerProvider,
            Provider<NotificationPermissionCoordinator> notificationPermissionCoordinatorProvider,
            Provider<UpdateCheckCoordinator> updateCheckCoordinatorProvider,
            Provider<InviteRegenerationCoordinator> inviteRegenerationCoordinatorProvider
    ) {
        this.interactorProvider = interactorProvider;
        this.loggerProvider = loggerProvider;
        this.notificationPermissionCoordinatorProvider = notificationPermissionCoordinatorProvider;
        this.updateCheckCoordinatorProvider = updateCheckCoordinatorProvider;
        this.inviteRegenerationCoordinatorProvider = inviteRegenerationCoordinatorProvider;
    }

    @Override
    public SettingsDependencies get() {
        // Providers are resolved left to right in field order. An exception from one stops the
        // rest, and no SettingsDependencies is produced.
        return newInstance(
                interactorProvider.get(),
                loggerProvider.get(),
                notificationPermissionCoordinatorProvider.get(),
                updateCheckCoordinatorProvider.get(),
                inviteRegenerationCoordinatorProvider.get()
        );
    }

    /**
     * Each call returns a new factory that holds no state besides the five providers.
     */
    public static SettingsDependencies_Factory create(
            Provider<SettingsInteractor> interactorProvider,
            Provider<Logger> loggerProvider,
            Provider<NotificationPermissionCoordinator> notificationPermissionCoordinatorProvider,
            Provider<UpdateCheckCoordinator> updateCheckCoordinatorProvider,
            Provider<InviteRegenerationCoordinator> inviteRegenerationCoordinatorProvider
    ) {
        return new SettingsDependencies_Factory(
                interactorProvider,
                loggerProvider,
                notificationPermissionCoordinatorProvider,
                updateCheckCoordinatorProvider,
            inviteRegenerationCoordinatorProvider
        );
    }

    /**
     * Argument positions match the SettingsDependencies constructor: interactor, logger, then the
     * notification, update and invite coordinators.
     */
    public static SettingsDependencies newInstance(
            SettingsInteractor interactor,
            Logger logger,
            NotificationPermissionCoordinator notificationPermissionCoordinator,
            UpdateCheckCoordinator updateCheckCoordinator,
            InviteRegenerationCoordinator inviteRegenerationCoordinator
    ) {
        return new SettingsDependencies(
                interactor,
                logger,
                notificationPermissionCoordinator,
                updateCheckCoordinator,
                inviteRegenerationCoordinator
        );
    }
}
