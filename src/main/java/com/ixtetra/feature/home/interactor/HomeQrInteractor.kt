package com.ixtetra.feature.home.interactor

import androidx.compose.ui.graphics.ImageBitmap
import com.ixtetra.core.data.invite.InviteRepository
import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.analytics.HomePerformanceMetrics
import com.ixtetra.feature.home.data.QrGenerator
import javax.inject.Inject

/**
 * Handles QR code generation operations for the Home screen.
 *
 * This interactor encapsulates:
 * - QR code bitmap generation from invite tokens
 * - QR generation performance tracking
 * - Token fetch performance metrics
 */
class HomeQrInteractor @Inject constructor(
    private val inviteRepository: InviteRepository,
    private val qrGenerator: QrGenerator,
    private val homePerformanceMetrics: HomePerformanceMetrics,
    private val logger: Logger
) {

    companion object {
        private const val QR_CODE_SIZE = 280
    }

    /**
     * Generate a QR code bitmap from an invite token.
     *
     * @param token The invite token to encode in the QR code
     * @return ImageBitmap of the QR code, or null if generation failed
     */
    suspend fun generateQrFromInviteToken(token: InviteToken): ImageBitmap? {
        // Any exception from building the invite URL or drawing the QR is logged, counted as a QR
        // generation failure and turned into null, so callers only ever see a bitmap or null.
        return try {
            // Generate invite URL
            logger.i("HomeQrInteractor", "Generating QR from invite token")
            val inviteUrl = inviteRepository.generateInviteUrl(token)

            // QR_CODE_SIZE is passed unchanged to the generator as the requested output size.
            val bitmap = qrGenerator.generate(inviteUrl, QR_CODE_SIZE)

            // A null bitmap from the generator counts as a failure just like a thrown exception,
            // so both paths feed the same failure metric.
            if (bitmap != null) {
                homePerformanceMetrics.recordQrGenerationSuccess()
                logger.i("HomeQrInteractor", "QR generated successfully")
            } else {
                homePerformanceMetrics.recordQrGenerationFailure()
                logger.e("HomeQrInteractor", "Failed to generate QR code")
            }

            bitmap
        } catch (e: Exception) {
            logger.e("HomeQrInteractor", "Error generating QR", e)
            homePerformanceMetrics.recordQrGenerationFailure()
            null
        }
    }

    /**
     * Record successful token fetch for performance metrics.
     */
    fun recordTokenFetchSuccess() {
        homePerformanceMetrics.recordTokenFetchSuccess()
    }

    /**
     * Record token fetch failure for performance metrics.
     */
    fun recordTokenFetchFailure() {
        homePerformanceMetrics.recordTokenFetchFailure()
    }

    /**
     * Record time to first QR display for performance metrics.
     *
     * @param timeMs Time in milliseconds until the first QR display
     */
    fun recordTimeToFirstQr(timeMs: Long) {
        homePerformanceMetrics.recordTimeToFirstQr(timeMs)
    }
}
