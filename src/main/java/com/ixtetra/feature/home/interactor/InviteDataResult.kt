/*
 * The two outcomes of an invite data load, which callers match exhaustively.
 */
package com.ixtetra.feature.home.interactor

import androidx.compose.ui.graphics.ImageBitmap
import com.ixtetra.core.model.InviteToken
import com.ixtetra.core.util.AppResult

/**
 * Result sealed class for invite data loading operations
 */
sealed class InviteDataResult {
    /**
     * The QR bitmap is nullable, so a successful load can still lack a QR image.
     */
    data class Success(
        val token: InviteToken,
        val inviteUrl: String,
        val qrBitmap: ImageBitmap?,
    ) : InviteDataResult()

    /**
     * Keeps the whole failed result from the repository, including its cause.
     */
    data class Error(val errorResult: AppResult.Err) : InviteDataResult()
}
