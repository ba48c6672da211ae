package com.ixtetra.core.data.push

/**
 * Keeps the push token on the backend and records when it last succeeded.
 */
interface PushRegistrationRepository {
    /**
     * Uploads [token] to the backend.
     *
     * Returns success/failure rather than throwing.
     */
    suspend fun upload(token: String): Result<Unit>

    /**
     * Epoch ms of the most recent successful upload.
     */
    suspend fun lastSuccessfulUploadEpochMs(): Long
}
