package com.ixtetra.feature.home.data

import androidx.compose.ui.graphics.ImageBitmap

/**
 * Being suspend lets implementations move encoding and bitmap work off the caller's thread.
 */
interface QrGenerator {
    /**
     * Generates a QR code bitmap for the given URL at the specified size.
     *
     * @param url The URL to encode in the QR code
     * @param sizePx The width and height of the QR code in pixels
     * @return The generated QR code as an ImageBitmap
     */
    suspend fun generate(url: String, sizePx: Int): ImageBitmap
}
