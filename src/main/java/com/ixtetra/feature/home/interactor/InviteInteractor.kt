package com.ixtetra.feature.home.interactor

import androidx.compose.ui.graphics.ImageBitmap
import com.ixtetra.core.data.invite.InviteRepository
import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.analytics.HomeAnalytics
import com.ixtetra.feature.home.analytics.HomePerformanceMetrics
import com.ixtetra.feature.home.analytics.InviteTokenFailureReason
import com.ixtetra.feature.home.data.QrGenerator
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Interactor responsible for invite token management operations
 */
class InviteInteractor @Inject constructor(
    private val inviteRepository: InviteRepository,
    private val qrGenerator: QrGenerator,
    private val homeAnalytics: HomeAnalytics,
    private val homePerformanceMetrics: HomePerformanceMetrics,
    private val logger: Logger
) {

    /**
     * Observes the invite token flow for real-time updates
     */
    fun observeTokenFlow(): Flow<InviteToken?> {
        return inviteRepository.getTokenFlow()
    }

    /**
     * Gets the current invite token
     */
    suspend fun getToken(): AppResult<InviteToken> {
        // Thrown exceptions become Err as well. Every call records exactly one success or one
        // failure metric.
        return try {
            val result = inviteRepository.getToken()
            when (result) {
                is AppResult.Ok -> {
                    homePerformanceMetrics.recordTokenFetchSuccess()
                    logger.i("InviteInteractor", "Token fetched successfully")
                }
                is AppResult.Err -> {
                    homePerformanceMetrics.recordTokenFetchFailure()
                    logger.e("InviteInteractor", "Failed to get token", result.cause)
                }
            }
            // The repository result is returned unchanged; the metrics and logs are side effects
            // only.
            result
        } catch (e: Exception) {
            homePerformanceMetrics.recordTokenFetchFailure()
            logger.e("InviteInteractor", "Error getting token", e)
            AppResult.Err(e)
        }
    }

    /**
     * Generates an invite URL from a token
     */
    suspend fun generateInviteUrl(token: InviteToken): String {
        // The repository decides the URL format here; the local invite prefix is not applied.
        return inviteRepository.generateInviteUrl(token)
    }

    /**
     * Generates an invite URL from a user ID
     */
    fun generateInviteUrlFromUserId(userId: String): String {
        // Unlike InviteDataHandler.buildInviteUrl, the input is always prefixed, so passing a full
        // URL here yields a nested link.
        return "https://app.example/invite/$userId"
    }

    /**
     * Records successful token fetch for metrics
     */
    fun recordTokenFetchSuccess() {
        // getToken already records this metric, so calling this as well after getToken counts the
        // fetch twice.
        homePerformanceMetrics.recordTokenFetchSuccess()
    }

    /**
     * Records failed token fetch for metrics
     */
    fun recordTokenFetchFailure() {
        homePerformanceMetrics.recordTokenFetchFailure()
    }

    /**
     * Records time to first QR for metrics
     */
    fun recordTimeToFirstQr(timeMs: Long) {
        homePerformanceMetrics.recordTimeToFirstQr(timeMs)
    }

    /**
     * Tracks invite token failure analytics
     */
    fun trackInviteTokenFailed(reason: com.ixtetra.feature.home.analytics.InviteTokenFailureReason) {
        homeAnalytics.trackInviteTokenFailed(reason)
    }

    /**
     * Tracks invite share clicked analytics
     */
    fun trackInviteShareClicked(surface: String, method: String) {
        homeAnalytics.trackInviteShareClicked(surface, method)
    }

    /**
     * Tracks invite share failed analytics
     */
    fun trackInviteShareFailed(reason: String) {
        homeAnalytics.trackInviteShareFailed(reason)
    }

    /**
     * Tracks retry attempt analytics
     */
    fun trackRetryAttempt() {
        homeAnalytics.trackRetryAttempt()
    }

    /**
     * Complete invite data refresh from token
     * Returns Triple of (inviteUrl, qrBitmap, lastSyncedMs) or null on failure
     */
    suspend fun refreshInviteDataFromToken(
        token: InviteToken,
        homeQrInteractor: com.ixtetra.feature.home.interactor.HomeQrInteractor
    ): Triple<String, androidx.compose.ui.graphics.ImageBitmap?, Long>? {
        // Any exception from URL or QR generation gives the same null as a missing QR; only the
        // log tells the cases apart.
        return try {
            logger.i("InviteInteractor", "Refreshing invite data from token")
            
            // Generate invite URL from token
                val inviteUrl = generateInviteUrl(token)

            // Generate QR code from token using HomeQrInteractor
                val qrBitmap = homeQrInteractor.generateQrFromInviteToken(token)
            // Taken after both generation steps, so it marks when the refresh finished rather than
            // when it started.
            val lastSyncedMs = System.currentTimeMillis()
                
            // A null QR discards the URL already built and fails the whole refresh, whereas
            // InviteDataHandler still reports Success.
            if (qrBitmap != null) {
                    logger.i("InviteInteractor", "Invite data refreshed successfully from token")
                // The Triple's bitmap type is nullable, but the value returned here is never null.
                Triple(inviteUrl, qrBitmap, lastSyncedMs)
                } else {
                    logger.e("InviteInteractor", "Failed to generate QR code from token")
                    null
                }
        } catch (e: Exception) {
            logger.e("InviteInteractor", "Error refreshing invite data from token", e)
            null
        }
    }
}
