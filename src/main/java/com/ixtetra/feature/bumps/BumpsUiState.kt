package com.ixtetra.feature.bumps

import androidx.compose.runtime.Stable
import com.ixtetra.core.model.Bump

/**
 * UI state for the bumps screen
 */
@Stable
sealed class BumpsUiState {
    @Stable
    object Loading : BumpsUiState()
    
    /**
     * Coordinates stay null until a location update arrives, and a null location update sets them
     * back to null.
     */
    @Stable
    data class Success(
        val bumps: List<Bump>,
        /** Current user ID */
        val currentUserId: String? = null,
        /** Current user's latitude */
        val currentLatitude: Double? = null,
        /** Current user's longitude */
        val currentLongitude: Double? = null
    ) : BumpsUiState()
    
    @Stable
    data class Error(val message: String) : BumpsUiState()
}
