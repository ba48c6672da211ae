/*
 * Loads the signed-in user's bumps into one StateFlow of BumpsUiState and keeps the device's
 * latest location alongside them. On creation it starts a location collector and, if a user is
 * signed in, a first load. Each load sets Loading, asks BumpUseCases for the list, and then
 * publishes either Success or an Error whose message is picked by exception type. Location updates
 * are stored in two fields that every later Success reads, and they are also copied into a Success
 * state that is already showing. Cancellation is passed on rather than turned into an error.
 */
package com.ixtetra.feature.bumps

import android.location.Location
import com.ixtetra.core.BaseViewModel
import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.data.location.LocationUpdateRepository
import com.ixtetra.core.domain.usecase.BumpUseCases
import com.ixtetra.core.model.Bump
import com.ixtetra.core.util.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.firebase.FirebaseException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for managing bumps screen
 */
@HiltViewModel
class BumpsViewModel @Inject constructor(
    private val bumpUseCases: BumpUseCases,
    private val locationUpdateRepository: LocationUpdateRepository,
    private val authClient: AuthClient,
    val logger: Logger,
    dispatcher: CoroutineDispatcher
) : BaseViewModel(dispatcher) {
    /**
     * Current location.
     */
    private var currentLatitude: Double? = null
    /**
     * Both values are null until the location flow first emits, and they become null again
     * whenever it emits a null location.
     */
    private var currentLongitude: Double? = null

    override fun onCleared() {
        super.onCleared()
        logger.d("BumpsViewModel", "onCleared: BumpsViewModel destroyed")
    }

    /**
     * Starts as Loading. If nobody is signed in at creation, init starts no load, so the state
     * stays Loading until loadBumps or loadBumpsIfAuthenticated is called.
     */
    private val _uiState = MutableStateFlow<BumpsUiState>(BumpsUiState.Loading)
    val uiState: StateFlow<BumpsUiState> = _uiState.asStateFlow()

    // Runs after the fields above are set, since the location collector and the load read them.
    init {
        logger.d("BumpsViewModel", "init: BumpsViewModel created")
        initializeLocationFlows()
        // Does nothing when there is no current user or the user has no uid.
        loadBumpsIfAuthenticated()
    }

    /**
     * Loads bumps for the specified user ID.
     * 
     * @param userId The user ID to load bumps for
     */
    fun loadBumps(userId: String) {
        launchInScope {
            logger.d("BumpsViewModel", "loadBumps: started for user $userId")
            // Going back to Loading first means a reload replaces an earlier Success or Error
            // before the fetch finishes.
            _uiState.value = BumpsUiState.Loading
            fetchBumps(userId)
        }
    }
    
    /**
     * Loads bumps for the currently authenticated user.
     */
    fun loadBumpsIfAuthenticated() {
        authClient.currentUser()?.uid?.let { userId ->
            loadBumps(userId)
        }
    }
    
    /**
     * Fetches bumps from the use case.
     */
    private suspend fun fetchBumps(userId: String) {
        // Only the four caught exception types become an Error state. Any other exception leaves
        // fetchBumps and is handled by whatever launchInScope does.
        try {
            val result = bumpUseCases.getBumpsForUser(userId)
            handleBumpsSuccess(result, userId)
        } catch (e: CancellationException) {
            logger.d("BumpsViewModel", "Load bumps operation was cancelled")
            // Rethrown instead of mapped, so a cancelled load ends as cancelled and does not leave
            // an Error state on screen.
            throw e
        } catch (e: IOException) {
            handleBumpsError(e, userId)
        } catch (e: IllegalStateException) {
            handleBumpsError(e, userId)
        } catch (e: com.google.firebase.FirebaseException) {
            handleBumpsError(e, userId)
        } catch (e: SecurityException) {
            handleBumpsError(e, userId)
        }
    }
    
    /**
     * Handles successful bumps fetch.
     */
    private fun handleBumpsSuccess(result: List<Bump>, userId: String) {
        // The coordinates are a snapshot of the location fields at this moment. Later changes
        // reach the state only through the collector's copy.
        _uiState.value = BumpsUiState.Success(
            result,
            currentUserId = userId,
            currentLatitude = currentLatitude,
            currentLongitude = currentLongitude
        )
        logger.d("BumpsViewModel", "loadBumps: loaded ${result.size} bumps for user $userId")
    }
    
    /**
     * Handles bumps fetch errors.
     */
    private fun handleBumpsError(e: Exception, userId: String) {
        val errorMessage = mapBumpsErrorToMessage(e, userId)
        _uiState.value = BumpsUiState.Error(errorMessage)
    }
    
    /**
     * Maps bumps error to user-friendly message.
     */
    private fun mapBumpsErrorToMessage(e: Exception, userId: String): String {
        logBumpsError(e, userId)
        // Branch order matters because UnknownHostException and SocketTimeoutException are both
        // IOExceptions. For example, a SocketTimeoutException yields the timeout message, not the
        // generic network message from the IOException branch.
        return when (e) {
            is UnknownHostException -> "Network error. Please check your connection."
            is SocketTimeoutException -> "Request timed out. Please try again."
            is IllegalStateException -> "Firebase not initialized"
            is SecurityException -> "Security error occurred"
            is FirebaseException -> "Firebase error occurred"
            is IOException -> "Network error. Please check your connection."
            is IllegalArgumentException -> "Invalid request"
            else -> "An unexpected error occurred"
        }
    }
    
    /**
     * Logs bumps error with appropriate context.
     */
    private fun logBumpsError(e: Exception, userId: String) {
        // A SecurityException is logged twice, once under each tag. An IllegalStateException is
        // logged only with a fixed message that leaves out the user ID.
        when (e) {
            is IllegalStateException -> logger.e("Component", "Firebase not initialized", e)
            is SecurityException -> {
                logger.e("Component", "Security error", e)
                logger.e("BumpsViewModel", "loadBumps: error loading bumps for user $userId", e)
            }
            else -> logger.e(
                "BumpsViewModel",
                "Error loading bumps for user $userId: ${e.javaClass.simpleName}",
                e
            )
        }
    }
    
    /**
     * Sets the error state and logs the error.
     */
    private fun setErrorAndLog(userMessage: String, logMessage: String, throwable: Throwable) {
        logger.e("BumpsViewModel", logMessage, throwable)
        _uiState.value = BumpsUiState.Error(userMessage)
    }
    
    /**
     * Initialize the LocationUpdateRepository to listen for current location updates.
     */
    private fun initializeLocationFlows() {
        // Collect current location updates from LocationUpdateRepository
        scope.launch {
            locationUpdateRepository.getCurrentLocationFlow().collect { location: Location? ->
                logger.d("BumpsViewModel", "Current location updated: ${location?.latitude}, ${location?.longitude}")
                // Update current location state
                currentLatitude = location?.latitude
                currentLongitude = location?.longitude
                // Update UI state with current location
                val currentState = _uiState.value
                // Only a Success state is patched. While the state is Loading or Error, the new
                // location waits in the fields and reaches the UI on the next successful load.
                if (currentState is BumpsUiState.Success) {
                    _uiState.update { 
                        // copy keeps the bumps list and the user ID and replaces only the two
                        // coordinates.
                        currentState.copy(
                            currentLatitude = currentLatitude,
                            currentLongitude = currentLongitude
                        )
                    }
                }
            }
        }
    }
}
