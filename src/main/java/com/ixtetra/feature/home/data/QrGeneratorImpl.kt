/*
 * Produces the invite QR image as a Compose ImageBitmap by running QRCodeUtil, with its default
 * rendering strategy, on Dispatchers.Default.
 */
package com.ixtetra.feature.home.data

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.ixtetra.core.util.Logger
import com.ixtetra.core.util.qr.QRCodeUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Encodes the invite URL off the main thread with ZXing.
 */
@Singleton
class QrGeneratorImpl @Inject constructor(
    private val logger: Logger,
) : QrGenerator {
    override suspend fun generate(url: String, sizePx: Int): ImageBitmap = withContext(Dispatchers.Default) {
        // Width and height are both sizePx, so the image is square. A blank url or a failed
        // encoding returns null here and reaches the caller as IllegalArgumentException.
        val bitmap = QRCodeUtil.generateOptimized(url, sizePx, sizePx, logger = logger)
            ?: throw IllegalArgumentException("Cannot encode invite URL as QR")
        logger.d(TAG, "QR generated (${bitmap.width}x${bitmap.height})")
        bitmap.asImageBitmap()
    }

    private companion object {
        const val TAG = "QrGeneratorImpl"
    }
}
