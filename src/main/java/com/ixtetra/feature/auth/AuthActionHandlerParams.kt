/*
 * Groups auth view-model dependencies, a coroutine scope, a dispatcher and a logger into one
 * value.
 */
package com.ixtetra.feature.auth

import com.ixtetra.core.util.Logger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

data class AuthActionHandlerParams(
  val deps: AuthViewModelDependencies,
  val scope: CoroutineScope,
  val dispatcher: CoroutineDispatcher,
  val logger: Logger,
)
