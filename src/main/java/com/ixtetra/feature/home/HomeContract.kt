/*
 * Declares the home screen's contract in one place: an immutable State snapshot, the Action inputs
 * and the one-off Event outputs. State packs invite, notification, location, profile and sync
 * fields into one data class. Action and Event are sealed, so a `when` over either one can be
 * exhaustive.
 */
package com.ixtetra.feature.home

import androidx.compose.ui.graphics.ImageBitmap
import com.ixtetra.core.model.InviteToken
import com.ixtetra.feature.home.state.LocationUiState
import com.ixtetra.feature.home.state.NotificationUi

object HomeContract {

    /**
     * Every field has a default, so `State()` starts with loading on and everything else null,
     * empty, zero or false; callers change it through `copy`.
     */
    data class State(
        val isLoading: Boolean = true,
        val inviteToken: InviteToken? = null,
        val qrBitmap: ImageBitmap? = null,
        val inviteUrl: String? = null,
        val notifications: List<NotificationUi> = emptyList(),
        val unreadCount: Int = 0,
        val error: ErrorState? = null,
        val isRefreshing: Boolean = false,
        // ── Location fields ──
        val lastLocationTimestampMs: Long? = null,
        val placeName: String? = null,
        val countryCode: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        // ── Location section state ──
        val locationUiState: LocationUiState? = null,
        // ── Current user profile ──
        val currentUserPhotoUrl: String? = null,
        val currentUserDisplayName: String? = null,
        // ── Location sync bookkeeping (LocationUpdateProcessor) ──
        val isManualSyncLoading: Boolean = false,
        val locationDisplayText: String? = null,
        val lastLocationUpdateTime: Long? = null,
    ) {
        /**
         * Ready needs all three conditions: for example, isLoading false with a token but a null
         * qrBitmap gives false. inviteUrl is not checked.
         */
        val isReady: Boolean get() = !isLoading && inviteToken != null && qrBitmap != null
    }

    /**
     * isRetryable defaults to true, so an error is treated as retryable unless the caller says
     * otherwise; exception is optional.
     */
    data class ErrorState(
        val message: String,
        val isRetryable: Boolean = true,
        val exception: Exception? = null,
    )

    sealed class Action {
        object LoadInitialData                            : Action()
        object RefreshData                               : Action()
        object ClearError                                : Action()
        object RetryAfterError                           : Action()
        /**
         * This is the only action with a payload, the id of the notification to mark.
         */
        data class MarkNotificationRead(val id: String)  : Action()
        object CopyInviteUrl                             : Action()
        object ShareInvite                               : Action()
        object SyncLocationNow                           : Action()
        object NotificationPermissionGranted             : Action()
        object NotificationPermissionDenied              : Action()
        object DismissNotificationPermissionPrompt       : Action()
        object DismissLocationBanner                     : Action()
    }

    /**
     * The toast, share and clipboard events carry their text, while the navigation events are
     * singletons with no data.
     */
    sealed class Event {
        data class ShowToast(val message: String)   : Event()
        data class ShareIntent(val url: String)     : Event()
        data class CopyToClipboard(val text: String): Event()
        object NavigateToSettings                   : Event()
        object NavigateToFriends                    : Event()
    }
}
