package com.ixtetra.feature.home.interactor

import androidx.compose.ui.graphics.ImageBitmap
import com.ixtetra.core.data.invite.InviteRepository
import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.ixtetra.feature.home.data.QrGenerator
import javax.inject.Inject

/**
 * Handles invite data loading operations
 * Focuses solely on loading invite data from repositories and generating QR codes
 */
class InviteDataHandler @Inject constructor(
    private val inviteRepository: InviteRepository,
    private val qrGenerator: QrGenerator,
    private val logger: Logger,
) {

    /**
     * Load invite data including token, URL, and QR code
     * Returns InviteDataResult with success/failure states
     */
    suspend fun loadInviteData(): InviteDataResult {
        val tokenResult = inviteRepository.getToken()
        return when (tokenResult) {
            is AppResult.Ok -> {
                val token = tokenResult.value
                val inviteUrl = buildInviteUrl(token.token)
                // The QR encodes the full invite URL, not the raw token. A null bitmap is still
                // returned as Success.
                val qrBitmap = qrGenerator.generate(inviteUrl, QR_CODE_SIZE)
                InviteDataResult.Success(
                    token = token,
                    inviteUrl = inviteUrl,
                    qrBitmap = qrBitmap,
                )
            }
            is AppResult.Err -> {
                logger.e(TAG, "Failed to load invite data", tokenResult.cause)
                // Wraps the repository's Err unchanged, so callers see the original cause.
                InviteDataResult.Error(tokenResult)
            }
        }
    }

    /**
     * Build invite URL from token
     */
    fun buildInviteUrl(token: String): String {
        // Check if token is already a full URL
        return if (token.startsWith("https://")) {
            token
        } else {
            "https://invite.example/invite/$token"
        }
    }

    companion object {
        private const val TAG = "InviteDataHandler"
        private const val QR_CODE_SIZE = 512
    }
}
