/*
 * Carries QR code data together with its expiry time as a Long.
 */
package com.ixtetra.core.network

data class QrCodeResponse(
    val qrCodeData: String,
    val expiresAt: Long
)
