package com.ixtetra.feature.home.analytics

/**
 * Failure reasons for QR code generation.
 */
enum class QrGenerationFailureReason(val value: String) {
    /**
     * Only these value strings are reported, so constant names may change freely.
     */
    INVALID_URL("invalid_url"),                // Invalid URL
    ZXING_ERROR("zxing_error"),               // ZXing library error
    MEMORY_ERROR("memory_error"),             // Memory error
    UNKNOWN("unknown")                        // Unknown error
}
