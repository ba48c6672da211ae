/*
 * Holds one user's location fix and converts it to and from the map stored in Firestore.
 * toFirestoreMap writes every field except id, and fromFirestoreMap derives id from the document
 * id instead.
 */
package com.ixtetra.app.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import timber.log.Timber

/**
 * Lightweight representation of the last known location for a user.
 */
@Parcelize
data class LocationUpdate(
    val id: Long = 0,
    val userId: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,               // accuracy radius
    val timestamp: Long = System.currentTimeMillis(),
    val isActive: Boolean = true
) : Parcelable {

    /** Convert to Firestore map for remote storage */
    fun toFirestoreMap(): Map<String, Any> = mapOf(
        "userId" to userId,
        "latitude" to latitude,
        "longitude" to longitude,
        "accuracy" to accuracy,
        "timestamp" to timestamp,
        "isActive" to isActive
    )

    companion object {
        /** Create from Firestore document map with defensive type safety */
        fun fromFirestoreMap(data: Map<String, Any?>, docId: String? = null): LocationUpdate? {
            // id becomes the document id's String hashCode widened to Long, or 0 when docId is
            // null.
            return try {
                // Each `return null` here exits the function. A missing or non-String userId, or a
                // missing or non-numeric coordinate, rejects the entry. Accuracy, timestamp and
                // isActive instead fall back to 0f, now and true. Reading through Number accepts
                // Long or Double, so a stored Long 52 becomes 52.0.
                LocationUpdate(
                    id = docId?.hashCode()?.toLong() ?: 0L,
                    userId = data["userId"] as? String ?: return null,
                    latitude = (data["latitude"] as? Number)?.toDouble() ?: return null,
                    longitude = (data["longitude"] as? Number)?.toDouble() ?: return null,
                    accuracy = (data["accuracy"] as? Number)?.toFloat() ?: 0f,
                    timestamp = (data["timestamp"] as? Number)?.toLong() ?: System.currentTimeMillis(),
                    isActive = data["isActive"] as? Boolean ?: true
                )
            } catch (e: ClassCastException) {
                Timber.w("ClassCastException in fromFirestoreMap: ${e.message}")
                null
            } catch (e: IllegalArgumentException) {
                Timber.w("IllegalArgumentException in fromFirestoreMap: ${e.message}")
                null
            }
        }
    }
}
