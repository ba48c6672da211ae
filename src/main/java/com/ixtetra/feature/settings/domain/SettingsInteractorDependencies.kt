/*
 * Bundles every collaborator the settings interactor uses into one injectable holder, so the
 * interactor's constructor takes a single parameter while the injector supplies all nine services.
 * The interactor copies each property into its own private field when it is built.
 */
package com.ixtetra.feature.settings.domain

import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.analytics.InviteAnalytics
import com.ixtetra.core.data.IxtetraDataStore
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.invite.InviteRepository
import com.ixtetra.core.data.location.ProximitySettingsRepository
import com.ixtetra.core.data.repository.UserQueryRepository
import com.ixtetra.core.domain.usecase.SignOutUseCase
import com.ixtetra.core.permission.LocationPermissionManager

import javax.inject.Inject

class SettingsInteractorDependencies @Inject constructor(
  val signOutUseCase: SignOutUseCase,
  val authClient: AuthClient,
  val locationPermissionManager: LocationPermissionManager,
  val analyticsManager: AnalyticsManager,
  val dataStore: IxtetraDataStore,
  val inviteRepository: InviteRepository,
  val inviteAnalytics: InviteAnalytics,
  val userRepository: UserQueryRepository,
  val proximitySettingsRepository: ProximitySettingsRepository,
)
