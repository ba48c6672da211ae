package com.ixtetra.core.data.friends

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.util.Logger
import javax.inject.Inject

/**
 * Grouped dependencies for friends repository implementation.
 */
data class FriendsRepositoryDependencies @Inject constructor(
    val firebase: FriendsFirebaseDependencies,
    val handlers: FriendsHandlerDependencies,
    val authClient: AuthClient,
    val logger: Logger
)
