/*
 * Backs a notification settings screen by keeping one UI state in a StateFlow and reporting
 * one-off action outcomes through a SharedFlow. At construction it loads saved preferences and
 * starts collectors that copy token registration, last test time and permission state into that
 * state. Enabling, disabling and saving each run in a coroutine on scope, set isSaving while they
 * work, call the interactor and emit Success or Error. Every state change goes through update with
 * copy, so concurrent coroutines change only their own fields without losing each other's writes.
 */
package com.ixtetra.feature.settings

import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.data.notification.NotificationPreferences
import com.ixtetra.core.permission.NotificationPermissionManager
import com.ixtetra.core.permission.NotificationPermissionState
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.settings.domain.NotificationPreferencesInteractor
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * ViewModel for notification preferences management
 */
@HiltViewModel
class NotificationPreferencesViewModel @Inject constructor(
    private val interactor: NotificationPreferencesInteractor,
    private val logger: Logger,
    private val notificationPermissionManager: NotificationPermissionManager,
    private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(ioDispatcher) {

    /**
     * The state starts from the default values of NotificationPreferencesUiState and is replaced,
     * never mutated, on each change.
     */
    private val _uiState = MutableStateFlow(NotificationPreferencesUiState())
    val uiState: StateFlow<NotificationPreferencesUiState> = _uiState.asStateFlow()

    /**
     * With no replay and no buffer, a result emitted while nothing is collecting is lost, so the
     * screen must be collecting before it triggers an action.
     */
    private val _notificationResult = MutableSharedFlow<NotificationResult>()
    val notificationResult: SharedFlow<NotificationResult> = _notificationResult.asSharedFlow()

    init {
        logger.d("NotificationPreferencesViewModel", "Initializing NotificationPreferencesViewModel")
        // loadPreferences launches its own coroutine, so it returns at once and the collectors
        // below start without waiting for the load.
        loadPreferences()
        
        // Observe FCM token registration status
        scope.launch {
            // Each source gets its own coroutine because collect keeps running until scope is
            // cancelled and would block any code after it.
            interactor.fcmTokenRegistered().collect { isRegistered ->
                _uiState.update { it.copy(fcmTokenRegistered = isRegistered) }
            }
        }
        
        // Observe last notification test timestamp
        scope.launch {
            interactor.lastNotificationTest().collect { timestamp ->
                _uiState.update { it.copy(lastNotificationTest = timestamp) }
            }
        }
        
        // Observe notification permission state
        scope.launch {
            // Only GRANTED maps to true; every other permission state shows as not granted.
            notificationPermissionManager.permissionState.collect { isEnabled ->
                _uiState.update { it.copy(permissionGranted = isEnabled == NotificationPermissionState.GRANTED) }
            }
        }
        
        // Observe quiet hours setting
        scope.launch {
            interactor.quietHoursEnabled().collect { enabled ->
                // Collected without being applied to the UI state
            }
        }
    }

    fun onNotificationsEnabled() {
        scope.launch {
            try {
                // isSaving is set inside the try so that the finally block clears it even when
                // registration throws.
                _uiState.update { it.copy(isSaving = true) }
                
                registerFcmToken()
                
            } catch (e: SecurityException) {
                handleNotificationError("Security error enabling notifications", e)
            } catch (e: IllegalStateException) {
                handleNotificationError("Illegal state enabling notifications", e)
            } catch (e: IllegalArgumentException) {
                handleNotificationError("Invalid argument enabling notifications", e)
            } catch (e: IOException) {
                handleNotificationError("I/O error enabling notifications", e)
            } finally {
                // finally also runs if the coroutine is cancelled, so the saving flag cannot stay
                // stuck on true.
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    private suspend fun registerFcmToken() {
        // Get FCM token and register with backend
        val token = FirebaseMessaging.getInstance().token.await()
        // A null or empty token counts as a failure, and the backend is not called with it.
        if (!token.isNullOrEmpty()) {
            // Backend failure comes back as a failed Result rather than an exception, so it is
            // reported here and the caller's catch blocks do not see it.
            val result = interactor.registerFcmTokenWithBackend(token)
            if (result.isSuccess) {
                logger.d("NotificationPreferencesViewModel", "FCM token registered successfully")
                _notificationResult.emit(NotificationResult.Success)
            } else {
                logger.e("NotificationPreferencesViewModel", "Failed to register FCM token", 
                    result.exceptionOrNull() ?: Exception("Unknown error"))
                _notificationResult.emit(NotificationResult.Error("Failed to register FCM token"))
            }
        } else {
            logger.w("NotificationPreferencesViewModel", "Failed to get FCM token")
            _notificationResult.emit(NotificationResult.Error("Failed to get FCM token"))
        }
    }

    /**
     * Logs at once and emits from a new coroutine; the text joins context and exception message,
     * for example "I/O error enabling notifications: timeout", or ends in "null" when the
     * exception has no message.
     */
    private fun handleNotificationError(message: String, exception: Exception) {
        logger.e("NotificationPreferencesViewModel", message, exception)
        // The error is emitted from a separate coroutine
        scope.launch {
            _notificationResult.emit(NotificationResult.Error("$message: ${exception.message}"))
        }
    }

    fun onNotificationsDisabled() {
        scope.launch {
            try {
                _uiState.update { it.copy(isSaving = true) }
                
                // Disabling makes no token request; it only asks the interactor to unregister with
                // the backend.
                handleUnregisterFcmToken()
                
            } catch (e: SecurityException) {
                handleNotificationError("Security error disabling notifications", e)
            } catch (e: IllegalStateException) {
                handleNotificationError("Illegal state disabling notifications", e)
            } catch (e: IllegalArgumentException) {
                handleNotificationError("Invalid argument disabling notifications", e)
            } finally {
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    private suspend fun handleUnregisterFcmToken() {
        val result = interactor.unregisterFcmTokenWithBackend()
        if (result.isSuccess) {
            logger.d("NotificationPreferencesViewModel", "FCM token unregistered successfully")
            _notificationResult.emit(NotificationResult.Success)
        } else {
            logger.e("NotificationPreferencesViewModel", "Failed to unregister FCM token", 
                result.exceptionOrNull() ?: Exception("Unknown error"))
            _notificationResult.emit(NotificationResult.Error("Failed to unregister FCM token"))
        }
    }

    fun updatePreferences(preferences: NotificationPreferences) {
        scope.launch {
            try {
                _uiState.update { it.copy(isSaving = true) }
                
                val result = interactor.updateNotificationPreferences(preferences)
                if (result.isSuccess) {
                    // The shown preferences are replaced only after a successful save, so on
                    // failure the screen keeps its previous values.
                    _uiState.update { it.copy(preferences = preferences) }
                    logger.d("NotificationPreferencesViewModel", "Preferences updated successfully")
                    _notificationResult.emit(NotificationResult.Success)
                } else {
                    logger.e("NotificationPreferencesViewModel", "Failed to update preferences", 
                        result.exceptionOrNull() ?: Exception("Unknown error"))
                    _notificationResult.emit(NotificationResult.Error("Failed to update preferences"))
                }
                
            } catch (e: SecurityException) {
                handleNotificationError("Security error updating preferences", e)
            } catch (e: IllegalStateException) {
                handleNotificationError("Illegal state updating preferences", e)
            } catch (e: IllegalArgumentException) {
                handleNotificationError("Invalid argument updating preferences", e)
            } finally {
                _uiState.update { it.copy(isSaving = false) }
            }
        }
    }

    fun sendTestNotification() {
        // Runs on the caller's thread and changes neither the UI state nor notificationResult.
        interactor.sendTestNotification()
    }

    private fun loadPreferences() {
        logger.d("NotificationPreferencesViewModel", "Loading notification preferences")
        scope.launch {
            // isLoading is cleared on both the success and failure paths below; errorMessage is
            // set only on failure and is not cleared here.
            _uiState.update { it.copy(isLoading = true) }
            interactor.loadNotificationPreferences()
                .onSuccess { preferences -> _uiState.update { it.copy(preferences = preferences, isLoading = false) } }
                .onFailure { e ->
                    logger.e("NotificationPreferencesViewModel", "Failed to load preferences", e)
                    _uiState.update { it.copy(isLoading = false, errorMessage = "Failed to load notification preferences") }
                }
        }
    }
}
