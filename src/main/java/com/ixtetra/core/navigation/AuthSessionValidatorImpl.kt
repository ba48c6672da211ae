/*
 * Checks whether a signed-in Firebase user still yields a non-blank ID token. isSessionValid gets
 * the current user from the auth instance the factory creates on each call, then validateToken
 * awaits getIdToken(false). Every failure maps to false, except coroutine cancellation.
 */
package com.ixtetra.core.navigation

import com.ixtetra.core.types.FirebaseAuthFactory
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseUser
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

@Singleton
class AuthSessionValidatorImpl @Inject constructor(
  private val firebaseAuthFactory: FirebaseAuthFactory,
  private val logger: Logger,
) : AuthSessionValidator {

  companion object {
    private const val TAG = "AuthSessionValidatorImpl"
  }

  /**
   * Every failure path returns false. This includes no user, FirebaseException, RuntimeException
   * and Error. Coroutine cancellation is rethrown rather than reported as an invalid
   * session.
   */
  override suspend fun isSessionValid(): Boolean {
    return try {
      val currentUser = firebaseAuthFactory.create().currentUser
      if (currentUser == null) {
        logger.d(TAG, "No current user - session invalid")
        return false
      }
      validateToken(currentUser)
    } catch (e: FirebaseException) {
      logger.d(TAG, "Firebase auth exception during validation - session invalid: ${e.message}")
      false
    } catch (e: CancellationException) {
      throw e
    } catch (e: RuntimeException) {
      logger.e(TAG, "Unexpected error during session validation", e)
      false
    } catch (e: Error) {
      logger.e(TAG, "Unexpected error during session validation", e)
      false
    }
  }

  private suspend fun validateToken(currentUser: FirebaseUser): Boolean {
    // false means the cached token is used unless it has expired. await suspends the caller, and a
    // failed task is rethrown into the catches of isSessionValid.
    val tokenResult = currentUser.getIdToken(false).await()
    val token = tokenResult.token

    // A null or blank token counts as invalid; for example, "  " yields false.
    return if (token.isNullOrBlank()) {
      logger.d(TAG, "Empty token received - session invalid")
      false
    } else {
      logger.d(TAG, "Session validation successful - token is valid")
      true
    }
  }
}
