package com.ixtetra.core.navigation

import com.ixtetra.core.util.Logger
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

/**
 * Parameters for creating an AuthStateRepository instance.
 */
@Singleton
data class AuthStateRepositoryParams(
    val logger: Logger,
    val authSessionValidator: AuthSessionValidator,
    val coroutineScope: CoroutineScope,
)
