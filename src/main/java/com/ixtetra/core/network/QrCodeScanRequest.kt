/*
 * Wraps a single QR code data string for a scan request.
 */
package com.ixtetra.core.network

data class QrCodeScanRequest(
    val qrCodeData: String
)
