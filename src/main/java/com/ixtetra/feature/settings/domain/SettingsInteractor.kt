/*
 * Gathers the settings screen's operations behind one singleton. It exposes the
 * location-permission and analytics-consent flows, toggles proximity detection, signs out and
 * confirms that no user remains, regenerates the invite token while tracking the outcome, and
 * builds a profile by merging the auth user with the stored user record. Each call delegates to
 * the collaborators copied from the dependency holder, and no other state is kept.
 */
package com.ixtetra.feature.settings.domain

import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.core.util.AppResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class SettingsInteractor @Inject constructor(dependencies: SettingsInteractorDependencies) {
  private val signOutUseCase = dependencies.signOutUseCase
  private val authClient = dependencies.authClient
  private val locationPermissionManager = dependencies.locationPermissionManager
  private val analyticsManager = dependencies.analyticsManager
  private val dataStore = dependencies.dataStore
  private val inviteRepository = dependencies.inviteRepository
  private val inviteAnalytics = dependencies.inviteAnalytics
  private val userRepository = dependencies.userRepository
  private val proximitySettingsRepository = dependencies.proximitySettingsRepository

  fun permissionStatusFlow(): Flow<LocationPermissionState> = locationPermissionManager.permissionState

  fun analyticsEnabledFlow(): Flow<Boolean> = dataStore.analyticsEnabled

  suspend fun isProximityDetectionEnabled(): Boolean =
    proximitySettingsRepository.isProximityDetectionEnabled()

  suspend fun setProximityDetectionEnabled(enabled: Boolean): Result<Unit> {
    return proximitySettingsRepository.setProximityDetectionEnabled(enabled)
  }

  /**
   * Any exception from sign-out, clearing the cache or the check becomes a failed Result. The
   * check runs last, so a session that is still signed in counts as a failure even when the
   * earlier steps succeeded.
   */
  suspend fun signOutAndVerify(): Result<Unit> {
    return runCatching {
      signOutUseCase()
      // The cached invite link is the signed-out user's; the next user gets their own.
      inviteRepository.clearCachedToken()
      val current = authClient.currentUser()
      check(current == null) { "User still authenticated after signout" }
    }
  }

  suspend fun updateAnalyticsConsent(enabled: Boolean) {
    analyticsManager.updateAnalyticsConsent(enabled)
  }

  fun forceTestCrash() {
    analyticsManager.forceTestCrash()
  }

  /**
   * Each outcome is tracked before a fresh AppResult is returned. On failure, the tracked reason
   * is "unknown" when the cause has no message.
   */
  suspend fun regenerateInviteToken(): AppResult<Unit> {
    return when (val result = inviteRepository.regenerateToken()) {
      is AppResult.Ok -> {
        inviteAnalytics.trackInviteRegenerated("user_initiated")
        AppResult.Ok(Unit)
      }

      is AppResult.Err -> {
        inviteAnalytics.trackInviteRegenerateFailed(result.cause.message ?: "unknown")
        AppResult.Err(result.cause)
      }
    }
  }

  suspend fun loadUserProfile(): SettingsUserProfile? {
    // Returns null when no one is signed in, without querying the user repository.
    val authUser = authClient.currentUser() ?: return null
    val user = userRepository.getUserById(authUser.uid)
    // Email prefers the stored record, then the auth email, then the uid. For example, with no
    // record and a null auth email, the result is the trimmed uid.
    val resolvedEmail = (user?.email ?: authUser.email ?: authUser.uid).trim()
    // Display name falls back in the same way through the auth email and uid. A result that is
    // blank after trimming is replaced by the resolved email.
    val resolvedDisplayName =
      (user?.displayName ?: authUser.displayName ?: authUser.email ?: authUser.uid)
        .trim()
        .ifEmpty { resolvedEmail }
    // A missing or non-positive createdAt is replaced by the current time, so such a user is shown
    // as a member since now.
    return SettingsUserProfile(
      displayName = resolvedDisplayName,
      email = resolvedEmail,
      memberSinceEpochMillis = user?.createdAt?.takeIf { it > 0L } ?: System.currentTimeMillis(),
      photoUrl = authUser.photoUrl,
    )
  }
}
