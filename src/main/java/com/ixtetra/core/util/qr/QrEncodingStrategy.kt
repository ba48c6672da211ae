package com.ixtetra.core.util.qr

import android.graphics.Bitmap
import com.google.zxing.common.BitMatrix

/**
 * Turns an encoded QR module matrix into a bitmap of the matrix's own size.
 */
interface QrEncodingStrategy {
    fun render(matrix: BitMatrix): Bitmap
}
