package com.ixtetra.core.network

/**
 * Interface for QR analytics client
 */
interface QrAnalyticsClient {
    /**
     * Track successful QR scan analytics event
     */
    fun trackQrScanSuccess()
    
    /**
     * Track failed QR scan analytics event
     * @param error Error message describing the failure
     */
    fun trackQrScanFailure(error: String)
}
