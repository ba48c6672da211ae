/*
 * Backs a proximity settings screen by keeping one immutable UI state in a StateFlow and reporting
 * the outcome of each write as a one-shot SettingsResult on a SharedFlow. On creation it starts
 * three independent coroutines that load the saved settings, follow the friends list and check
 * location availability, and each one changes only its own fields of the state. Every public write
 * runs in a coroutine on the inherited scope, calls the interactor, copies the resulting settings
 * into the state and then emits Success or Error. The interactor can fail either by returning a
 * failed Result or by throwing, so each write handles both paths.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.data.location.LocationUpdateFrequency
import com.ixtetra.feature.settings.domain.ProximitySettingsInteractor
import com.google.firebase.FirebaseException
import java.io.IOException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Passed as the tag on every logger call in this class.
 */
private const val TAG = "ProximitySettingsViewModel"

/**
 * ViewModel for proximity detection settings management.
 * Handles loading, updating, and managing proximity preferences.
 */
@HiltViewModel
class ProximitySettingsViewModel @Inject constructor(
    internal val deps: ProximitySettingsDependencies,
    private val interactor: ProximitySettingsInteractor
) : BaseViewModel(deps.ioDispatcher) {

    // UI state for proximity settings
    internal val _uiState = MutableStateFlow(ProximitySettingsUiState())
    /**
     * Read-only view of the state. A new collector gets the current value at once, and a value
     * equal to the previous one is not delivered again.
     */
    val uiState: StateFlow<ProximitySettingsUiState> = _uiState.asStateFlow()

    // Settings operation results
    private val _settingsResult = MutableSharedFlow<SettingsResult>()
    /**
     * Created with no replay and no buffer, so emit suspends until every current subscriber has
     * taken the value. If nothing is subscribed at that moment, the result is dropped. A collector
     * that starts later never sees earlier results, unlike uiState.
     */
    val settingsResult: SharedFlow<SettingsResult> = _settingsResult.asSharedFlow()

    /**
     * The three launches run concurrently and may finish in any order. Each writes through update
     * with a copy of only its own fields, so none of them overwrites another's result.
     */
    init {
        deps.logger.d(TAG, "Initializing ProximitySettingsViewModel")
        loadSettings()
        observeFriends()
        checkLocationAvailability()
    }

    /**
     * Load current proximity settings.
     */
    private fun loadSettings() {
        scope.launch {
            try {
                // isLoading is set before the suspending call. It is reset both on success and,
                // through handleLoadSettingsError, on the four caught exception types.
                _uiState.update { it.copy(isLoading = true) }

                // The interactor returns a pair, which is split here into the settings and the
                // last location update time.
                val (settings, lastUpdateTime) = interactor.loadSettings()

                // errorMessage is cleared so that a failure from an earlier load stops showing
                // after a later successful reload, such as the one started by
                // updateFriendThreshold.
                _uiState.update {
                    it.copy(
                        settings = settings,
                        isLoading = false,
                        errorMessage = null,
                        lastLocationUpdateTime = lastUpdateTime
                    )
                }
                deps.logger.d(TAG, "Settings loaded successfully")

            } catch (e: IOException) {
                handleLoadSettingsError(e, "I/O error loading settings")
            } catch (e: IllegalStateException) {
                handleLoadSettingsError(e, "Illegal state error loading settings")
            } catch (e: FirebaseException) {
                handleLoadSettingsError(e, "Firebase error loading settings")
            } catch (e: SecurityException) {
                handleLoadSettingsError(e, "Security error loading settings")
            }
        }
    }

    /**
     * Logs the specific message together with the exception, but stores one fixed user-facing
     * text, so the screen shows the same wording whatever the cause. The text stays until
     * clearError or the next successful load.
     */
    private fun handleLoadSettingsError(exception: Exception, message: String) {
        deps.logger.e(TAG, message, exception)
        _uiState.update { it.copy(isLoading = false, errorMessage = "Failed to load proximity settings") }
    }

    /**
     * Observe the friends list.
     */
    private fun observeFriends() {
        scope.launch {
            try {
                // The catch operator only sees exceptions from the upstream flow. After it logs,
                // the flow completes and collection ends, so friends keeps the last list received.
                // The surrounding try covers exceptions thrown by getFriends() itself or inside
                // collect.
                deps.friendQueryRepository.getFriends()
                    .catch { e -> deps.logger.e(TAG, "Error observing friends", e) }
                    .collect { friends -> _uiState.update { it.copy(friends = friends) } }
            } catch (e: SecurityException) {
                deps.logger.e(TAG, "Security error observing friends", e)
            } catch (e: IllegalArgumentException) {
                deps.logger.e(TAG, "Invalid arguments error observing friends", e)
            }
        }
    }

    /**
     * Check if location detection is available.
     */
    private fun checkLocationAvailability() {
        scope.launch {
            try {
                // On a caught exception, isLocationAvailable keeps its value from the initial
                // state, and nothing is emitted on settingsResult.
                val available = interactor.checkLocationAvailability()
                _uiState.update { it.copy(isLocationAvailable = available) }
            } catch (e: SecurityException) {
                deps.logger.e(TAG, "Security error checking location availability", e)
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error checking location availability", e)
            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error checking location availability", e)
            }
        }
    }

    /**
     * Toggle proximity detection on/off.
     */
    fun toggleProximityDetection(enabled: Boolean) {
        scope.launch {
            try {
                // isSaving is one Boolean shared by every write that sets it. With two overlapping
                // calls, the first to finish sets it to false while the other is still running.
                _uiState.update { it.copy(isSaving = true) }

                val result = interactor.toggleProximityDetection(enabled)

                if (result.isSuccess) {
                    // The interactor's result is only checked for success. The new settings are
                    // built by copying enabled onto whatever settings the state holds at this
                    // moment.
                    val newSettings = _uiState.value.settings.copy(isEnabled = enabled)
                    _uiState.update { it.copy(settings = newSettings, isSaving = false) }
                    _settingsResult.emit(SettingsResult.Success)
                    deps.logger.d(TAG, "Proximity detection toggled: $enabled")
                } else {
                    // If the failed Result's exception has a message, that text is shown;
                    // otherwise the fallback is used. For example, a failure wrapping an exception
                    // with a null message yields "Failed to update setting".
                    val error = result.exceptionOrNull()?.message ?: "Failed to update setting"
                    _uiState.update { it.copy(isSaving = false) }
                    _settingsResult.emit(SettingsResult.Error(error))
                }

            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error toggling proximity detection", e)
                // Each caught type resets isSaving and emits a generic error. On this path the UI
                // never receives the exception text, unlike the failed-Result branch above.
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update setting"))
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error toggling proximity detection", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update setting"))
            } catch (e: FirebaseException) {
                deps.logger.e(TAG, "Firebase error toggling proximity detection", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update setting"))
            }
        }
    }

    /**
     * Update default proximity threshold.
     */
    fun updateDefaultThreshold(thresholdMeters: Int) {
        scope.launch {
            try {
                _uiState.update { it.copy(isSaving = true) }

                // A snapshot is taken before the call. The interactor receives it and returns the
                // settings with the new threshold applied.
                val currentSettings = _uiState.value.settings
                val result = interactor.updateDefaultThreshold(currentSettings, thresholdMeters)

                if (result.isSuccess) {
                    // Because isSuccess was checked above, getOrDefault returns the interactor's
                    // value here. currentSettings only serves as the required default argument.
                    val updatedSettings = result.getOrDefault(currentSettings)
                    _uiState.update { it.copy(settings = updatedSettings, isSaving = false) }
                    _settingsResult.emit(SettingsResult.Success)
                    deps.logger.d(TAG, "Default threshold updated: $thresholdMeters meters")
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Failed to update threshold"
                    _uiState.update { it.copy(isSaving = false) }
                    _settingsResult.emit(SettingsResult.Error(error))
                }

            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error updating threshold", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update threshold"))
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error updating threshold", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update threshold"))
            } catch (e: FirebaseException) {
                deps.logger.e(TAG, "Firebase error updating threshold", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update threshold"))
            }
        }
    }

    /**
     * Update notification cooldown period.
     */
    fun updateNotificationCooldown(cooldownMinutes: Int) {
        scope.launch {
            try {
                _uiState.update { it.copy(isSaving = true) }

                val currentSettings = _uiState.value.settings
                // This follows the same snapshot-then-replace flow as the threshold update. Only
                // the interactor call and the messages differ.
                val result = interactor.updateNotificationCooldown(currentSettings, cooldownMinutes)

                if (result.isSuccess) {
                    val updatedSettings = result.getOrDefault(currentSettings)
                    _uiState.update { it.copy(settings = updatedSettings, isSaving = false) }
                    _settingsResult.emit(SettingsResult.Success)
                    deps.logger.d(TAG, "Cooldown updated: $cooldownMinutes minutes")
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Failed to update cooldown"
                    _uiState.update { it.copy(isSaving = false) }
                    _settingsResult.emit(SettingsResult.Error(error))
                }

            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error updating cooldown", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update cooldown"))
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error updating cooldown", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update cooldown"))
            } catch (e: FirebaseException) {
                deps.logger.e(TAG, "Firebase error updating cooldown", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update cooldown"))
            }
        }
    }

    /**
     * Update location update frequency.
     */
    fun updateFrequency(frequency: LocationUpdateFrequency) {
        scope.launch {
            try {
                _uiState.update { it.copy(isSaving = true) }

                val currentSettings = _uiState.value.settings
                // Same snapshot-then-replace flow as the other writes. The returned settings
                // replace the state's settings only on success.
                val result = interactor.updateFrequency(currentSettings, frequency)

                if (result.isSuccess) {
                    val updatedSettings = result.getOrDefault(currentSettings)
                    _uiState.update { it.copy(settings = updatedSettings, isSaving = false) }
                    _settingsResult.emit(SettingsResult.Success)
                    deps.logger.d(TAG, "Update frequency changed: ${frequency.name}")
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Failed to update frequency"
                    _uiState.update { it.copy(isSaving = false) }
                    _settingsResult.emit(SettingsResult.Error(error))
                }

            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error updating frequency", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update frequency"))
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error updating frequency", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update frequency"))
            } catch (e: FirebaseException) {
                deps.logger.e(TAG, "Firebase error updating frequency", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to update frequency"))
            }
        }
    }

    /**
     * Update threshold for a specific friend.
     */
    fun updateFriendThreshold(friendId: String, thresholdMeters: Int) {
        scope.launch {
            try {
                // No settings snapshot is passed, only the id and value. The state is refreshed by
                // reloading rather than by copying a returned value, and isSaving is not touched.
                val result = interactor.updateFriendThreshold(friendId, thresholdMeters)

                if (result.isSuccess) {
                    // Reload settings to reflect changes
                    loadSettings()
                    // loadSettings only launches a new coroutine and returns, so Success is
                    // emitted before the reload has finished. The reload then sets isLoading and
                    // may later set errorMessage, independently of this Success.
                    _settingsResult.emit(SettingsResult.Success)
                    deps.logger.d(TAG, "Friend threshold updated: $thresholdMeters meters")
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Failed to update friend threshold"
                    // A failure changes no state here. The caller learns of it only through the
                    // emitted Error.
                    _settingsResult.emit(SettingsResult.Error(error))
                }

            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error updating friend threshold", e)
                _settingsResult.emit(SettingsResult.Error("Failed to update friend threshold"))
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error updating friend threshold", e)
                _settingsResult.emit(SettingsResult.Error("Failed to update friend threshold"))
            } catch (e: FirebaseException) {
                deps.logger.e(TAG, "Firebase error updating friend threshold", e)
                _settingsResult.emit(SettingsResult.Error("Failed to update friend threshold"))
            }
        }
    }

    /**
     * Toggle quiet hours.
     */
    fun toggleQuietHours(enabled: Boolean) {
        scope.launch {
            try {
                // The quiet-hours writes never set isSaving, so the UI shows no saving state while
                // they run. The snapshot is sent in and replaced by the returned value on success.
                val currentSettings = _uiState.value.settings
                val result = interactor.toggleQuietHours(currentSettings, enabled)

                if (result.isSuccess) {
                    val updatedSettings = result.getOrDefault(currentSettings)
                    _uiState.update { it.copy(settings = updatedSettings) }
                    _settingsResult.emit(SettingsResult.Success)
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Failed to toggle quiet hours"
                    _settingsResult.emit(SettingsResult.Error(error))
                }

            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error toggling quiet hours", e)
                _settingsResult.emit(SettingsResult.Error("Failed to toggle quiet hours"))
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error toggling quiet hours", e)
                _settingsResult.emit(SettingsResult.Error("Failed to toggle quiet hours"))
            } catch (e: FirebaseException) {
                deps.logger.e(TAG, "Firebase error toggling quiet hours", e)
                _settingsResult.emit(SettingsResult.Error("Failed to toggle quiet hours"))
            }
        }
    }

    /**
     * Update quiet hours time range.
     */
    fun updateQuietHours(startTime: String, endTime: String) {
        scope.launch {
            try {
                val currentSettings = _uiState.value.settings
                // Both times are passed through unchanged as strings; this method does no parsing
                // of them.
                val result = interactor.updateQuietHours(currentSettings, startTime, endTime)

                if (result.isSuccess) {
                    val updatedSettings = result.getOrDefault(currentSettings)
                    _uiState.update { it.copy(settings = updatedSettings) }
                    _settingsResult.emit(SettingsResult.Success)
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Failed to update quiet hours"
                    _settingsResult.emit(SettingsResult.Error(error))
                }

            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error updating quiet hours", e)
                _settingsResult.emit(SettingsResult.Error("Failed to update quiet hours"))
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error updating quiet hours", e)
                _settingsResult.emit(SettingsResult.Error("Failed to update quiet hours"))
            } catch (e: FirebaseException) {
                deps.logger.e(TAG, "Firebase error updating quiet hours", e)
                _settingsResult.emit(SettingsResult.Error("Failed to update quiet hours"))
            }
        }
    }

    /**
     * Clear stored location data.
     */
    fun clearLocationData() {
        scope.launch {
            try {
                _uiState.update { it.copy(isSaving = true) }

                val result = interactor.clearLocationData()

                if (result.isSuccess) {
                    // isSaving is cleared before the reload starts, so the state moves from saving
                    // to loading once loadSettings sets isLoading.
                    _uiState.update { it.copy(isSaving = false) }
                    // Reload settings to reflect changes
                    loadSettings()
                    _settingsResult.emit(SettingsResult.Success)
                    deps.logger.d(TAG, "Location data cleared")
                } else {
                    val error = result.exceptionOrNull()?.message ?: "Failed to clear location data"
                    _uiState.update { it.copy(isSaving = false) }
                    // On a failed Result, settings are not reloaded, so the state keeps the values
                    // it had before the call.
                    _settingsResult.emit(SettingsResult.Error(error))
                }

            } catch (e: IOException) {
                deps.logger.e(TAG, "I/O error clearing location data", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to clear location data"))
            } catch (e: IllegalStateException) {
                deps.logger.e(TAG, "Illegal state error clearing location data", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to clear location data"))
            } catch (e: FirebaseException) {
                deps.logger.e(TAG, "Firebase error clearing location data", e)
                _uiState.update { it.copy(isSaving = false) }
                _settingsResult.emit(SettingsResult.Error("Failed to clear location data"))
            }
        }
    }

    /**
     * Clear error state.
     */
    fun clearError() {
        // Runs synchronously with no coroutine. It resets only errorMessage, which in this class
        // only a failed load sets.
        _uiState.update { it.copy(errorMessage = null) }
    }

    /**
     * Get threshold for specific friend.
     */
    fun getThresholdForFriend(friendId: String): Int {
        // Reads the current snapshot synchronously. Before the first load finishes, this is the
        // settings from the initial state.
        val settings = _uiState.value.settings
        // A per-friend entry overrides the default. For example, with friendSpecificThresholds =
        // {"a" to 200} and defaultThresholdMeters = 500, "a" gives 200 and "b" gives 500.
        return settings.friendSpecificThresholds[friendId] ?: settings.defaultThresholdMeters
    }

    override fun onCleared() {
        // The base class cleanup runs first, then the clear is logged.
        super.onCleared()
        deps.logger.d(TAG, "ProximitySettingsViewModel cleared")
    }
}
