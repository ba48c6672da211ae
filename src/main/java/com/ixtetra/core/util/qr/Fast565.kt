package com.ixtetra.core.util.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.common.BitMatrix
import javax.inject.Inject

/**
 * Renders the matrix in one setPixels call into an RGB_565 bitmap (two bytes a pixel, no alpha):
 * black modules on white.
 */
class Fast565 @Inject constructor() : QrEncodingStrategy {
    override fun render(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
