package com.ixtetra.feature.auth

import android.content.Context

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException

import com.ixtetra.core.util.Logger
import com.google.android.libraries.identity.googleid.GetGoogleIdOption

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Handles Credential Manager credential operations for authentication.
 */
@Singleton
class CredentialOperations @Inject constructor(
    private val logger: Logger,
    @Named("google_server_client_id") private val googleServerClientId: String
) {
    
    companion object {
        private const val TAG = "CredentialOperations"
        private const val IXTETRA_RP_ID = "auth.example"
        private const val IXTETRA_RP_NAME = "IxteTra"
    }

    /**
     * Create a credential request for passkeys and Google sign-in.
     *
     * SAFETY CONSTRAINTS:
     * - Does NOT clear or invalidate existing credentials.
     * - Only constructs a GetCredentialRequest with passkey and Google ID options.
     */
    fun createCredentialRequest(): GetCredentialRequest {
        val passkeyOption = GetPublicKeyCredentialOption(
            requestJson = createPasskeyRequestJson()
        )
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(googleServerClientId)
            .build()
        return GetCredentialRequest.Builder()
            .addCredentialOption(passkeyOption)
            .addCredentialOption(googleIdOption)
            .build()
    }

    /**
     * Create a Google ID request option.
     *
     * SAFETY CONSTRAINTS:
     * - Does NOT clear or invalidate existing credentials.
     * - Only constructs a GetCredentialRequest with a Google ID option.
     */
    fun createGoogleIdRequest(): GetCredentialRequest {
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(googleServerClientId)
            .build()
        return GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
    }

    /**
     * Create a public key credential request option for passkeys.
     *
     * SAFETY CONSTRAINTS:
     * - Does NOT clear or invalidate existing credentials.
     * - Only constructs a GetCredentialRequest with a passkey option.
     */
    fun createPasskeyRequest(): GetCredentialRequest {
        val passkeyOption = GetPublicKeyCredentialOption(
            requestJson = createPasskeyRequestJson()
        )
        return GetCredentialRequest.Builder()
            .addCredentialOption(passkeyOption)
            .build()
    }

    /**
     * Get credential from Credential Manager.
     *
     * SAFETY CONSTRAINTS:
     * - Only retrieves credentials for sign-in; does NOT write, update, or clear any credentials.
     * - Exception handling is isolated at the boundary.
     */
    suspend fun getCredential(context: Context): CredentialManagerResult {
        logger.d(TAG, "Getting credential from Credential Manager")
        
        val result = runCatching {
            val credentialManager = CredentialManager.create(context)
            val request = createCredentialRequest()
            credentialManager.getCredential(context, request)
        }
        
        // Exception handling isolated at the boundary
        result.exceptionOrNull()?.let { exception ->
            when (exception) {
                is Exception -> handleCredentialError(exception)
                else -> logger.e(TAG, "Unexpected error type: ${exception::class.java.simpleName}", exception)
            }
        }
        
        // Separate business decision making from exception handling
        return when (val exception = result.exceptionOrNull()) {
            null -> {
                // Success case - no exception to handle
                val response = result.getOrThrow()
                CredentialManagerResult.Success(response.credential)
            }
            is GetCredentialCancellationException -> {
                // Business decision: User cancellation is not an error
                CredentialManagerResult.Cancelled
            }
            is NoCredentialException -> {
                // Business decision: No credentials available is a valid state
                CredentialManagerResult.NoCredentials
            }
            else -> {
                // Business decision: Other errors are actual errors
                CredentialManagerResult.Error(exception as? Exception ?: Exception("Unknown credential error: ${exception.message}"))
            }
        }
    }

    /**
     * Check if the device has stored credentials available.
     *
     * SAFETY CONSTRAINTS:
     * - Only checks for existence of credentials; does NOT clear, write, or update any credentials.
     * - Any failure is logged and reported as no stored credentials.
     */
    suspend fun hasStoredCredentials(context: Context): Boolean {
        return try {
            logger.d(TAG, "Checking for stored credentials")
            val credentialManager = CredentialManager.create(context)
            val request = createCredentialRequest()
            
            // Try to get credentials - if successful, we have stored credentials
            credentialManager.getCredential(context, request)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: NoCredentialException) {
            // This is expected when no credentials are available
            logger.d(TAG, "No stored credentials found")
            false
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error checking for stored credentials", e)
            false
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Illegal state checking for stored credentials", e)
            false
        } catch (e: Throwable) {
            // Handle any other unexpected errors
            logger.e(TAG, "Unexpected error checking for stored credentials", e)
            false
        }
    }

    /**
     * Clear stored credentials from the device.
     *
     * SAFETY CONSTRAINTS:
     * - This function is a NO-OP for actual credential clearing. Google Credential Manager API does not support programmatic credential clearing.
     * - No credentials are ever cleared or overwritten by this logic.
     * - Returns Result for proper error handling.
     */
    fun clearStoredCredentials(context: Context): Result<Unit> {
        return try {
            logger.w(TAG, "clearStoredCredentials called but Credential Manager API does not support programmatic credential clearing. Credentials must be revoked via backend or cleared manually by user in system settings.")
            // The Credential Manager API does not support clearing credentials,
            // so the attempt is only logged
            CredentialManager.create(context)
            createCredentialRequest()
            logger.d(TAG, "Credential clearing operation logged (no actual clearing performed)")
            Result.success(Unit)
        } catch (e: SecurityException) {
            logger.e(TAG, "Security error clearing stored credentials", e)
            Result.failure(e)
        } catch (e: IllegalStateException) {
            logger.e(TAG, "Illegal state clearing stored credentials", e)
            Result.failure(e)
        }
    }

    /**
     * Handle credential errors with proper logging.
     *
     * SAFETY CONSTRAINTS:
     * - Only logs or re-throws cancellation exceptions; does NOT clear, write, or update any credentials.
     */
    fun handleCredentialError(e: Exception) {
        if (e is CancellationException) {
            throw e
        }
        when (e) {
            is GetCredentialCancellationException -> {
                logger.d(TAG, "User cancelled credential request")
            }
            is NoCredentialException -> {
                logger.d(TAG, "No credentials available")
            }
            is GetCredentialException -> {
                logger.e(TAG, "Error getting credential", e)
            }
            is UnknownHostException -> {
                logger.e(TAG, "Network error getting credential", e)
            }
            is SocketTimeoutException -> {
                logger.e(TAG, "Timeout error getting credential", e)
            }
            is SecurityException -> {
                logger.e(TAG, "Security error getting credential", e)
            }
            else -> {
                logger.e(TAG, "Unexpected error getting credential", e)
            }
        }
    }

    /**
     * Creates the passkey request JSON.
     */
    private fun createPasskeyRequestJson(): String {
        return """{
    "challenge": "base64-encoded-challenge",
    "rpId": "$IXTETRA_RP_ID",
    "rpName": "$IXTETRA_RP_NAME",
    "userVerification": "preferred",
    "timeout": 60000
}""".trimIndent()
    }
}
