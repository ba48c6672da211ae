/*
 * Turns any Throwable raised during an FCM operation into one of the FcmException subtypes and
 * keeps the original as the cause. mapAndLogException calls mapToFcmException, which hands each
 * FirebaseException to mapFirebaseException so it is sorted by its cause. The operation string is
 * carried into both the exception and the log message.
 */
package com.ixtetra.core.network

import com.google.firebase.FirebaseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Utility class to map generic exceptions to specific FCM exceptions.
 */
object FcmExceptionMapper {
    
    fun mapToFcmException(exception: Throwable, operation: String): FcmException {
        // UnknownHostException and SocketTimeoutException share the network type, while
        // ConnectException gets its own connection type; any other Throwable, including other
        // IOExceptions, becomes UnexpectedFcmException.
        return when (exception) {
            is IllegalStateException -> FcmNotInitializedException(operation, exception)
            is SecurityException -> FcmSecurityException(operation, exception)
            is UnknownHostException -> FcmNetworkException(operation, exception)
            is ConnectException -> FcmConnectionException(operation, exception)
            is SocketTimeoutException -> FcmNetworkException(operation, exception)
            is FirebaseException -> mapFirebaseException(exception, operation)
            else -> UnexpectedFcmException(operation, exception)
        }
    }
    
    private fun mapFirebaseException(exception: FirebaseException, operation: String): FcmException {
        // Only the direct cause is checked, one level deep, so a FirebaseException with no cause
        // or a deeper network cause becomes UnexpectedFcmException. The FirebaseException wrapper,
        // not its cause, is kept as the cause of the result.
        return when (exception.cause) {
            is UnknownHostException -> FcmNetworkException(operation, exception)
            is ConnectException -> FcmConnectionException(operation, exception)
            is SocketTimeoutException -> FcmNetworkException(operation, exception)
            else -> UnexpectedFcmException(operation, exception)
        }
    }
    
    fun mapAndLogException(params: FcmExceptionLoggingParams): FcmException {
        val fcmException = mapToFcmException(params.exception, params.operation)
        
        // Not-initialized and security cases log at warning level without the throwable, and the
        // other cases log at error level with the original exception attached.
        when (fcmException) {
            is FcmNotInitializedException -> {
                params.logger.w(params.serviceName, "Firebase not initialized for FCM operation: ${params.operation}")
            }
            is FcmSecurityException -> {
                params.logger.w(params.serviceName, "Security error during FCM operation: ${params.operation}")
            }
            is FcmNetworkException -> {
                params.logger.e(params.serviceName, "Network error during FCM operation: ${params.operation}", params.exception)
            }
            is FcmConnectionException -> {
                params.logger.e(params.serviceName, "Connection error during FCM operation: ${params.operation}", params.exception)
            }
            is UnexpectedFcmException -> {
                params.logger.e(params.serviceName, "Unexpected error during FCM operation: ${params.operation}", params.exception)
            }
        }
        
        // The mapped exception is returned, not thrown, so the caller decides whether to throw it.
        return fcmException
    }
}
