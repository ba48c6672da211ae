package com.ixtetra.feature.settings.domain

import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Coordinates the invite token regeneration flow with confirmation dialog and loading state.
 * Handles the sequence: showConfirmDialog → onConfirmRegenerate → regenerate.
 *
 * Loading state prevents duplicate taps; regenerations slower than 2s are logged.
 */
@Singleton
class InviteRegenerationCoordinator @Inject constructor(
    private val settingsInteractor: SettingsInteractor,
    private val logger: Logger,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps one failed regeneration from cancelling the scope, so later confirms can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val _showConfirmDialog = MutableStateFlow(false)
    val showConfirmDialog: StateFlow<Boolean> = _showConfirmDialog.asStateFlow()

    private var isRegenerating = false

    /**
     * Show the regenerate confirmation dialog.
     */
    fun onRegenerateClicked() {
        logger.d(TAG, "Regenerate invite clicked, showing confirm dialog")
        _showConfirmDialog.value = true
    }

    /**
     * Handle confirmation of regeneration (user confirmed action).
     * Prevents multiple simultaneous regenerate attempts.
     */
    fun onConfirmRegenerate(onSuccess: suspend () -> Unit, onError: suspend () -> Unit) {
        // A confirm during a running regeneration is dropped and gets no callbacks. Confirming
        // closes the dialog.
        _showConfirmDialog.value = false
        if (isRegenerating) {
            logger.d(TAG, "Regenerate already in progress, ignoring duplicate tap")
            return
        }

        // Set before launch, so a second tap that comes before the coroutine starts is already
        // rejected.
        isRegenerating = true
        scope.launch {
            try {
                val startTime = System.currentTimeMillis()
                logger.d(TAG, "Starting invite regeneration")

                val result = settingsInteractor.regenerateInviteToken()
                handleRegenerationResult(result, startTime, onSuccess, onError)
            } finally {
                // Runs even if the call or a callback throws or is cancelled, so taps are never
                // left blocked.
                isRegenerating = false
            }
        }
    }

    private suspend fun handleRegenerationResult(
        result: AppResult<Unit>,
        startTime: Long,
        onSuccess: suspend () -> Unit,
        onError: suspend () -> Unit,
    ) {
        // Timed before the callbacks run. Start 1000 and now 3500 gives 2500ms, which logs the
        // warning.
        val duration = System.currentTimeMillis() - startTime
        when (result) {
            is AppResult.Ok -> {
                logger.d(TAG, "Invite regeneration successful in ${duration}ms")

                // Strictly greater, so exactly 2000ms gives no warning. The warning never turns
                // success into an error.
                if (duration > REGENERATION_TIMEOUT_MS) {
                    logger.w(TAG, "Regeneration took ${duration}ms, exceeding 2s target")
                }

                onSuccess()
            }
            is AppResult.Err -> {
                logger.d(TAG, "Invite regeneration failed after ${duration}ms")
                logger.e(TAG, "Invite regeneration failed", result.cause)
                onError()
            }
        }
    }

    /**
     * Dismiss the regenerate dialog.
     */
    fun onDismissRegenerateDialog() {
        logger.d(TAG, "Regenerate dialog dismissed")
        _showConfirmDialog.value = false
    }

    companion object {
        private const val TAG = "InviteRegenerationCoordinator"
        private const val REGENERATION_TIMEOUT_MS = 2000L  // <2s target
    }
}
