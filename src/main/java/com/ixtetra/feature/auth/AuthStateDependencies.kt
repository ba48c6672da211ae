package com.ixtetra.feature.auth

import com.ixtetra.core.navigation.AuthStateProvider

import javax.inject.Inject

/**
 * Groups authentication state dependencies
 */
class AuthStateDependencies @Inject constructor(
    val manager: AuthStateManager,
    val provider: AuthStateProvider,
)
