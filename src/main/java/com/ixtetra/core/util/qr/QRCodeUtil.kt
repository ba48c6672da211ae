package com.ixtetra.core.util.qr

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.ixtetra.core.util.Logger

/**
 * QR encoding on top of ZXing.
 */
object QRCodeUtil {
    private const val TAG = "QRCodeUtil"

    /**
     * Encodes [data] as a QR code of [width] x [height] pixels (quiet zone of one module, error
     * correction M) and renders it with [strategy]. Returns null when the data cannot be encoded.
     */
    fun generateOptimized(
        data: String,
        width: Int,
        height: Int,
        strategy: QrEncodingStrategy = Fast565(),
        logger: Logger? = null,
    ): Bitmap? {
        if (data.isBlank()) {
            logger?.w(TAG, "Nothing to encode")
            return null
        }
        return try {
            val hints = mapOf(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                EncodeHintType.MARGIN to 1,
                EncodeHintType.CHARACTER_SET to "UTF-8",
            )
            val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, width, height, hints)
            strategy.render(matrix)
        } catch (e: WriterException) {
            logger?.e(TAG, "QR encoding failed", e)
            null
        } catch (e: IllegalArgumentException) {
            logger?.e(TAG, "QR encoding rejected its input", e)
            null
        }
    }
}
