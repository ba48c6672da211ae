/*
 * Bundles the auth handlers, state objects, interactor and logger into one injectable object. The
 * getters have no backing fields, so each access reads through to AuthHandlers or
 * AuthStateDependencies.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.navigation.AuthStateProvider
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.auth.domain.AuthInteractor

import javax.inject.Inject

class AuthViewModelDependencies @Inject constructor(
    private val handlers: AuthHandlers,
    private val authStateDependencies: AuthStateDependencies,
    val interactor: AuthInteractor,
    val logger: Logger
) {
    val emailAuthHandler: EmailAuthHandler
        get() = handlers.email

    val googleSignInHandler: GoogleSignInHandler
        get() = handlers.google

    val authStateManager: AuthStateManager
        get() = authStateDependencies.manager

    val authStateProvider: AuthStateProvider
        get() = authStateDependencies.provider
}
