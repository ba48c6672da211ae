package com.ixtetra.feature.auth

import com.ixtetra.core.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Context providing dependencies needed by auth action helpers.
 */
internal data class AuthActionContext(
  val deps: AuthViewModelDependencies,
  val scope: CoroutineScope,
  val dispatcher: CoroutineDispatcher,
  val logger: Logger)
