package com.ixtetra.feature.settings

import androidx.lifecycle.viewModelScope
import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.permission.LocationPermissionState
import com.ixtetra.feature.settings.domain.InviteRegenerationCoordinator
import com.ixtetra.feature.settings.domain.NotificationPermissionCoordinator
import com.ixtetra.feature.settings.domain.SettingsUserProfile
import com.ixtetra.feature.settings.domain.UpdateCheckCoordinator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for the Settings screen.
 * Handles logout, privacy mode, analytics consent and the user profile.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val deps: SettingsDependencies,
    dispatcher: CoroutineDispatcher
) : BaseViewModel(dispatcher) {

    companion object {
        /**
         * Keeps the upstream flows alive 5 s after the last collector leaves, so a brief gap in
         * collection does not restart them.
         */
        private const val SUBSCRIPTION_TIMEOUT_MS = 5000L
    }

    private val _navigateToLogin = MutableStateFlow(false)
    val navigateToLogin: StateFlow<Boolean> = _navigateToLogin.asStateFlow()
    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
     * until every active collector takes it.
     */
    private val _uiEvents = MutableSharedFlow<UiEvent>()
    val uiEvents: SharedFlow<UiEvent> = _uiEvents
    /** Hands an event to the screen's collector. */
    internal suspend fun sendUiEvent(event: UiEvent) = _uiEvents.emit(event)
    private val _userProfile = MutableStateFlow(SettingsUserProfile.empty())
    val userProfile: StateFlow<SettingsUserProfile> = _userProfile.asStateFlow()

    /** Privacy mode is the inverse of proximity detection being enabled. */
    private val _privacyModeEnabled = MutableStateFlow(false)
    val privacyModeEnabled: StateFlow<Boolean> = _privacyModeEnabled.asStateFlow()

    /** True while a privacy-mode write is in flight; gates double taps. */
    private val _isPrivacyToggleInFlight = MutableStateFlow(false)
    val isPrivacyToggleInFlight: StateFlow<Boolean> = _isPrivacyToggleInFlight.asStateFlow()

    /** Current location permission state exposed to the Settings UI. */
    val permissionStatus: StateFlow<LocationPermissionState> = deps.interactor.permissionStatusFlow()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MS),
            initialValue = LocationPermissionState.None
        )
    /** Current analytics consent state exposed to the Settings UI. */
    val analyticsEnabled: StateFlow<Boolean> = deps.interactor.analyticsEnabledFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MS),
        initialValue = false
    )
    /** Notification permission coordinator visible to Settings UI components. */
    val notificationPermissionCoordinator: NotificationPermissionCoordinator
        get() = deps.notificationPermissionCoordinator
    /** Update check coordinator observed by the Settings UI. */
    val updateCheckCoordinator: UpdateCheckCoordinator
        get() = deps.updateCheckCoordinator
    /** Invite regeneration coordinator exposed to Settings UI callbacks. */
    val inviteRegenerationCoordinator: InviteRegenerationCoordinator
        get() = deps.inviteRegenerationCoordinator

    init {
        refreshUserProfile()
        scope.launch(dispatcher) {
            syncPrivacyMode()
        }
    }

    /**
     * Signs out the current user and triggers navigation to the login screen,
     * whether or not the sign-out succeeded.
     */
    fun logout() {
        scope.launch(dispatcher) {
            deps.logger.d("SettingsViewModel", "logout: started")

            val result = deps.interactor.signOutAndVerify()
            if (result.isSuccess) {
                deps.logger.d("SettingsViewModel", "logout: completed, navigation triggered")
            } else {
                deps.logger.e("SettingsViewModel", "logout: failed", result.exceptionOrNull() ?: Exception("Unknown error during logout"))
            }
            // Navigation is triggered even when sign-out fails, so the user always leaves
            // Settings.
            _navigateToLogin.value = true
        }
    }

    /**
     * A StateFlow replays its value to new collectors, so the UI must call this after navigating
     * or it would navigate again on resubscribe.
     */
    fun resetNavigationFlag() {
        _navigateToLogin.value = false
    }

    fun updateAnalyticsConsent(enabled: Boolean) {
        scope.launch(dispatcher) {
            deps.logger.d("SettingsViewModel", "Updating analytics consent to enabled=$enabled")
            deps.interactor.updateAnalyticsConsent(enabled)
        }
    }
    /** Force-refresh the signed-in user identity displayed by the Settings screen. */
    fun refreshUserProfile() {
        scope.launch(dispatcher) {
            val profile = deps.interactor.loadUserProfile()
            // A null profile leaves the previous value in place, which is the empty profile until
            // a load succeeds.
            if (profile != null) {
                _userProfile.value = profile
            } else {
                deps.logger.w("SettingsViewModel", "refreshUserProfile: no authenticated user found")
            }
        }
    }
    /** Capture a test crash for Crashlytics verification. */
    fun forceTestCrash() {
        deps.logger.d("SettingsViewModel", "Forcing test crash for Crashlytics verification")
        // Runs on the caller's thread, not in the ViewModel scope.
        deps.interactor.forceTestCrash()
    }

    /** Re-reads privacy mode on demand. */
    fun refreshPrivacyMode() {
        scope.launch(dispatcher) {
            syncPrivacyMode()
        }
    }

    /** Persists a privacy mode toggle change; on failure shows a toast and re-syncs the state. */
    fun onPrivacyToggleChanged(enabled: Boolean) {
        // Taps that arrive while a write is in flight are dropped, not queued; the flag is only
        // cleared after the write or the re-sync finishes.
        if (!_isPrivacyToggleInFlight.compareAndSet(false, true)) return
        scope.launch(dispatcher) {
            _isPrivacyToggleInFlight.value = true
            // Privacy mode is the inverse of proximity detection, so enabling privacy mode writes
            // false.
            val result = deps.interactor.setProximityDetectionEnabled(!enabled)
            if (result.isSuccess) {
                // The exposed state changes only after the write succeeds, so the toggle never
                // shows an unsaved value.
                _privacyModeEnabled.value = enabled
                _isPrivacyToggleInFlight.value = false
                return@launch
            }
            deps.logger.e(
                "SettingsViewModel",
                "Failed to update privacy mode",
                result.exceptionOrNull() ?: Exception("Unknown error updating privacy mode")
            )
            _uiEvents.emit(UiEvent.ShowToast(R.string.settings_privacy_toggle_error))
            // Failure re-reads the stored value instead of reverting locally, so the toggle
            // matches storage even if the write partly applied. The flag stays set until this read
            // returns.
            syncPrivacyMode()
            _isPrivacyToggleInFlight.value = false
        }
    }

    /** Reads proximity detection and reflects it as privacy mode. */
    private suspend fun syncPrivacyMode() {
        val enabled = deps.interactor.isProximityDetectionEnabled()
        _privacyModeEnabled.value = !enabled
    }

}
