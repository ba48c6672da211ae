/*
 * Retrofit endpoints that register or unregister a device for push notifications.
 */
package com.ixtetra.core.network

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit API interface for push notification device registration and unregistration.
 */
interface PushApi {
    @POST("api/v1/push/register")
    suspend fun registerDevice(
        @Body request: PushRegistrationRequest,
        @Header("Authorization") authorization: String? = null
    ): PushRegistrationResponse

    /**
     * The token goes as the raw request body. A null authorization leaves out the header.
     */
    @POST("api/v1/push/unregister")
    suspend fun unregisterDevice(
        @Body token: String,
        @Header("Authorization") authorization: String? = null
    )
}
