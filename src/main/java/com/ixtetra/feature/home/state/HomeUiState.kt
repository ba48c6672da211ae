package com.ixtetra.feature.home.state

import androidx.compose.ui.graphics.ImageBitmap

/**
 * UI state for the Home screen.
 */
data class HomeUiState(
    // ── Invite / QR section ────────────────────────────────────────────────────
    /** Invite token, or null if not available. */
    val inviteToken: String? = null,

    /** Full invite URL, or null if not available. */
    val inviteUrl: String? = null,

    /** Rendered QR code bitmap, or null if not available. */
    val qrBitmap: ImageBitmap? = null,

    // ── Sync info ──────────────────────────────────────────────────────────────
    /** Unix-ms of last sync. Null = unknown. */
    val lastSyncedMs: Long? = null,

    /** Last known place name, or null if unavailable. */
    val placeName: String? = null,

    /** Country code, or null if unavailable. */
    val countryCode: String? = null,

    /** Raw latitude, or null if unavailable. */
    val latitude: Double? = null,

    /** Raw longitude, or null if unavailable. */
    val longitude: Double? = null,

    // ── Location status ────────────────────────────────────────────────────────
    val isLocationOn: Boolean = false,

    // ── Permission banner ──────────────────────────────────────────────────────
    /** Whether the location-permission banner has been dismissed. */
    val isLocationBannerDismissed: Boolean = false,

    // ── Messages ───────────────────────────────────────────────────────────────
    /** Unread message count. */
    val unreadCount: Int = 0,

    val error: HomeError? = null,

    // ── Loading and refreshing ─────────────────────────────────────────────────
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,

    // ── Pre-formatted strings (for composable display) ─────────────────────────
    val syncCaption: String = "Updated a while ago",
    val a11ySyncCaption: String = "Sync time unknown",
)
