/*
 * Declares the Retrofit endpoints for user, friend, QR code and location calls, each a suspend
 * function scoped under users/{userId}. Retrofit generates the implementation: the userId argument
 * fills the path segment and each @Body object is serialized as the request body.
 */
package com.ixtetra.core.network

import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.LocationUpdate
import com.ixtetra.core.model.User

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ApiService {
    // User endpoints
    @GET("users/{userId}")
    suspend fun getUser(@Path("userId") userId: String): User

    /**
     * Sends the whole User as the body and returns the User decoded from the response.
     */
    @PUT("users/{userId}")
    suspend fun updateUser(@Path("userId") userId: String, @Body user: User): User

    // Friend endpoints
    @GET("users/{userId}/friends")
    suspend fun getFriends(@Path("userId") userId: String): List<Friend>

    @POST("users/{userId}/friends")
    suspend fun addFriend(
        @Path("userId") userId: String,
        @Body friendRequest: FriendRequest
    ): Friend

    /**
     * Both ids are path segments, and nothing is returned, so the caller learns the outcome only
     * from normal completion or a thrown exception.
     */
    @DELETE("users/{userId}/friends/{friendId}")
    suspend fun removeFriend(
        @Path("userId") userId: String,
        @Path("friendId") friendId: String
    )

    // QR Code endpoints
    @POST("users/{userId}/qr-code")
    suspend fun generateQrCode(@Path("userId") userId: String): QrCodeResponse

    /**
     * Posts the scanned data on behalf of userId and returns the Friend that the response
     * describes.
     */
    @POST("users/{userId}/qr-code/scan")
    suspend fun scanQrCode(
        @Path("userId") userId: String,
        @Body qrCodeData: QrCodeScanRequest
    ): Friend
    
    // Location endpoints
    @POST("users/{userId}/location")
    suspend fun updateLocation(
        @Path("userId") userId: String,
        @Body locationUpdate: LocationUpdate
    ): LocationUpdate
    
    @GET("users/{userId}/nearby-friends")
    suspend fun getNearbyFriends(@Path("userId") userId: String): List<Friend>
}
