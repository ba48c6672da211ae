/*
 * Checks an invite in two stages: local format checks on the inviter ID and nonce, then a remote
 * check through InviteApi. The expected failures become AppResult.Err values instead of being
 * thrown. Argument and state exceptions go through handleValidationError, and network and Firebase
 * exceptions are wrapped directly. A valid response becomes Ok only when it also carries an
 * inviter profile, which is copied into a UserSummary.
 */
package com.ixtetra.datainvite

import com.ixtetra.core.model.UserSummary
import com.ixtetra.core.network.InviteApi
import com.ixtetra.core.network.InviteValidationResult
import com.ixtetra.core.util.AppResult
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import java.io.IOException

/**
 * Limits and patterns applied before any network call; the nonce pattern admits only letters,
 * digits, '+', '/' and '='.
 */
private object InviteValidatorConstants {
    const val TAG = "InviteValidator"
    const val MAX_INVITER_ID_LENGTH = 128
    const val MAX_NONCE_LENGTH = 256
    /**
     * Anchored at both ends, so every character of the ID must be a letter, digit, underscore or
     * hyphen.
     */
    const val INVITER_ID_PATTERN = "^[a-zA-Z0-9_-]+$"
    const val NONCE_PATTERN = "^[a-zA-Z0-9+/=]+$"
}

/**
 * Checks invite parameters locally and validates the invite through [InviteApi].
 */
internal class InviteValidator(
    private val inviteApi: InviteApi,
    private val logger: Logger
) {
    /**
     * Input checks run first, so an invite that fails them never reaches the API.
     */
    suspend fun validateInvite(inviterId: String, nonce: String): AppResult<UserSummary> {
        return try {
            validateInputParameters(inviterId, nonce)
            performInviteValidation(inviterId, nonce)
        } catch (e: IllegalArgumentException) {
            handleValidationError(e)
        } catch (e: IllegalStateException) {
            handleValidationError(e)
        } catch (e: IOException) {
            logger.e(InviteValidatorConstants.TAG, "validateInvite: Network error", e)
            AppResult.Err(RuntimeException("Network error during validation", e))
        } catch (e: FirebaseException) {
            logger.e(InviteValidatorConstants.TAG, "validateInvite: Firebase error", e)
            AppResult.Err(RuntimeException("Firebase error during validation", e))
        }
    }

    /**
     * Checks stop at the first failure and run in this order; e.g. "ab.c" passes the blank and
     * length checks and fails the pattern, while "   " fails as a missing ID.
     */
    private fun validateInputParameters(inviterId: String, nonce: String) {
        require(inviterId.isNotBlank()) { "Invalid invite: missing inviter ID" }
        // Length counts UTF-16 chars: 128 passes, 129 fails.
        require(inviterId.length <= InviteValidatorConstants.MAX_INVITER_ID_LENGTH) {
            "Invalid invite: inviter ID too long (max ${InviteValidatorConstants.MAX_INVITER_ID_LENGTH} characters)"
        }
        require(inviterId.matches(InviteValidatorConstants.INVITER_ID_PATTERN.toRegex())) {
            "Invalid invite: inviter ID contains invalid characters"
        }
        require(nonce.isNotBlank()) { "Invalid invite: missing nonce" }
        require(nonce.length <= InviteValidatorConstants.MAX_NONCE_LENGTH) {
            "Invalid invite: nonce too long (max ${InviteValidatorConstants.MAX_NONCE_LENGTH} characters)"
        }
        require(nonce.matches(InviteValidatorConstants.NONCE_PATTERN.toRegex())) {
            "Invalid invite: nonce contains invalid characters"
        }
    }

    private suspend fun performInviteValidation(
        inviterId: String,
        nonce: String
    ): AppResult<UserSummary> {
        // Only the inviter ID is logged; the nonce is left out of the message.
        logger.d(InviteValidatorConstants.TAG, "validateInvite: Starting validation for inviterId=$inviterId")

        // Any exception thrown here is handled by the catch blocks in validateInvite.
        val validationResult = inviteApi.validateInvite(inviterId, nonce)

        return if (validationResult.isValid) {
            processValidInvite(validationResult)
        } else {
            processInvalidInvite(validationResult)
        }
    }

    /**
     * The valid flag alone is not enough: a null inviterProfile still yields an Err, so Ok always
     * carries a filled summary.
     */
    private fun processValidInvite(validationResult: InviteValidationResult): AppResult<UserSummary> {
        val inviterProfile = validationResult.inviterProfile
        return if (inviterProfile != null) {
            val userSummary = UserSummary(
                id = inviterProfile.id,
                displayName = inviterProfile.displayName,
                photoUrl = inviterProfile.photoUrl,
                email = inviterProfile.email
            )
            logger.d(InviteValidatorConstants.TAG, "validateInvite: Invite validated successfully")
            AppResult.Ok(userSummary)
        } else {
            logger.w(InviteValidatorConstants.TAG, "validateInvite: Validation successful but no profile returned")
            AppResult.Err(Exception("Unable to retrieve inviter profile"))
        }
    }

    private fun processInvalidInvite(validationResult: InviteValidationResult): AppResult<UserSummary> {
        // Falls back to a generic message when the backend gives none, so the Err always has text.
        val errorMessage = validationResult.errorMessage ?: "Invalid or expired invite"
        logger.w(InviteValidatorConstants.TAG, "validateInvite: Invite validation failed: $errorMessage")
        return AppResult.Err(Exception(errorMessage))
    }

    /**
     * validateInvite only passes argument or state exceptions here. Argument errors are returned
     * as they are, so the require message reaches the caller. State errors are replaced by an
     * Exception with mapped text, without the original attached as cause.
     */
    private fun handleValidationError(e: Throwable): AppResult<UserSummary> {
        return when (e) {
            is IllegalArgumentException -> {
                logger.e(InviteValidatorConstants.TAG, "validateInvite: Invalid arguments", e)
                AppResult.Err(e)
            }

            is IllegalStateException -> {
                logger.e(InviteValidatorConstants.TAG, "validateInvite: Illegal state error", e)
                val errorMessage = getErrorMessageForException(e)
                AppResult.Err(Exception(errorMessage))
            }

            else -> {
                logger.e(InviteValidatorConstants.TAG, "validateInvite: Unexpected error", e)
                AppResult.Err(RuntimeException("Unexpected error", e))
            }
        }
    }

    // Maps backend error codes found in the message to user-facing text
    private fun getErrorMessageForException(e: IllegalStateException): String {
        // The first match wins in this order: a message holding both "not-found" and
        // "permission-denied" gives the expired-or-invalid text, and a null message gives the
        // retry text.
        return when {
            e.message?.contains("not-found") == true -> "Invite has expired or is invalid"
            e.message?.contains("already-exists") == true -> "You are already friends with this user"
            e.message?.contains("deadline-exceeded") == true -> "Invite has expired"
            e.message?.contains("permission-denied") == true -> "Invalid invite code"
            else -> "Failed to validate invite. Please try again."
        }
    }
}
