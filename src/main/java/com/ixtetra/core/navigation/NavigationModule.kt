/*
 * Wires navigation types into Dagger. Interface bindings map implementations to the types callers
 * inject, and the companion's provider methods build singletons by direct constructor calls. The
 * coordinator is given the same AuthStateProvider and DeepLinkManager singletons that are injected
 * elsewhere.
 */
package com.ixtetra.core.navigation

import com.ixtetra.core.util.Logger
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

/**
 * Dagger module for navigation-related dependencies.
 * Provides centralized navigation coordination components.
 */
@Module
abstract class NavigationModule {
    @Binds
    @Singleton
    abstract fun bindAuthSessionValidator(impl: AuthSessionValidatorImpl): AuthSessionValidator

    @Binds
    @IntoSet
    abstract fun bindInviteLinkParser(impl: InviteLinkParser): AppLinkParser

    companion object {
        /**
         * The repository is exposed only as AuthStateProvider, the type NavigationCoordinator
         * takes.
         */
        @Provides
        @Singleton
        fun provideAuthStateProvider(
            logger: Logger,
            authSessionValidator: AuthSessionValidator,
            coroutineScope: CoroutineScope,
        ): AuthStateProvider = AuthStateRepository(logger, authSessionValidator, coroutineScope)

        @Provides
        @Singleton
        fun provideDeepLinkManager(logger: Logger): DeepLinkManager = DeepLinkManager(logger)

        /**
         * The controller emits no events until its start(scope) is called.
         */
        @Provides
        @Singleton
        fun provideNavigationController(
            authStateProvider: AuthStateProvider,
            deepLinkManager: DeepLinkManager,
            logger: Logger,
        ): NavigationController =
            NavigationCoordinator(
                authStateProvider,
                deepLinkManager,
                logger,
            )
    }
}
