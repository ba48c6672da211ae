package com.ixtetra.feature.settings.domain

import com.ixtetra.core.util.Logger
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.domain.updates.VersionChecker
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Coordinator for manual update checks.
 *
 * Decoupled from any ViewModel lifecycle so a running check is not
 * cancelled when the caller goes away; the outcome is kept in [result]
 * until [clearResult] is called.
 */
@Singleton
class UpdateCheckCoordinator @Inject constructor(
    private val versionChecker: VersionChecker,
    private val logger: Logger,
    private val dispatcher: CoroutineDispatcher,
) {
    // Own scope, not tied to any viewModelScope
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val _isChecking = MutableStateFlow(false)
    val isChecking: StateFlow<Boolean> = _isChecking.asStateFlow()

    /**
     * Null before any check, while one runs, and after a failed one.
     */
    private val _result = MutableStateFlow<UpdateInfo?>(null)
    /** Non-null when a manual check completed. Cleared via [clearResult]. */
    val result: StateFlow<UpdateInfo?> = _result.asStateFlow()

    /**
     * Perform a manual update check.
     * The [onError] callback is invoked if the check fails.
     */
    fun checkForUpdates(onError: () -> Unit) {
        // Skip if a check is already running
        if (!_isChecking.compareAndSet(false, true)) return
        scope.launch {
            _isChecking.value = true
            // Drop the previous outcome first so observers never see a stale result while this
            // check runs.
            _result.value = null
            runCatching { versionChecker.checkForUpdates() }
                .onSuccess { info ->
                    logger.d("UpdateCheckCoordinator", "Update check completed: $info")
                    _result.value = info
                }
                .onFailure { throwable ->
                    logger.e("UpdateCheckCoordinator", "Failed to check for updates", throwable)
                    // Runs on the coordinator's dispatcher, not the caller's; after a failure
                    // result stays null.
                    onError()
                }
            // runCatching captures the failure, so this runs on both paths and a failed check
            // never leaves isChecking stuck true.
            _isChecking.value = false
        }
    }

    /** Clear the stored result. */
    fun clearResult() {
        _result.value = null
    }
}
