/*
 * Generates the invite QR image with the injected QrEncodingStrategy on Dispatchers.Default and
 * logs the elapsed time from the injected Clock. A null result from QRCodeUtil, for blank or
 * unencodable input, is thrown as IllegalArgumentException.
 */
package com.ixtetra.feature.home.qr

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.ixtetra.core.Clock
import com.ixtetra.core.util.Logger
import com.ixtetra.core.util.qr.QRCodeUtil
import com.ixtetra.core.util.qr.QrEncodingStrategy
import com.ixtetra.feature.home.data.QrGenerator
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * QrGenerator rendering through the injected encoding strategy and logging how long it took.
 */
class OptimizedQrGenerator @Inject constructor(
    private val logger: Logger,
    private val strategy: QrEncodingStrategy,
    private val clock: Clock,
) : QrGenerator {
    override suspend fun generate(url: String, sizePx: Int): ImageBitmap = withContext(Dispatchers.Default) {
        // The timing starts after the switch to Default, so waiting for a thread is not counted.
        val start = clock.now()
        val bitmap = QRCodeUtil.generateOptimized(url, sizePx, sizePx, strategy, logger)
            ?: throw IllegalArgumentException("Cannot encode invite URL as QR")
        // The difference covers encoding and rendering only; asImageBitmap runs after the second
        // reading is taken.
        logger.d(TAG, "QR generated in ${clock.now() - start} ms")
        bitmap.asImageBitmap()
    }

    private companion object {
        const val TAG = "OptimizedQrGenerator"
    }
}
