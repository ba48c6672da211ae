package com.ixtetra.app.core.startup

import android.content.Context
import androidx.startup.Initializer
import com.ixtetra.app.startup.IxtetraInitializer
import com.ixtetra.core.network.analytics.AnalyticsSecurityException
import com.ixtetra.core.network.analytics.FirebaseNotInitializedException
import com.ixtetra.core.network.analytics.UnexpectedAnalyticsException
import com.ixtetra.core.util.Logger
import com.google.firebase.FirebaseException
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * App Startup initializer for Firebase Analytics
 *
 * Handles initialization of Firebase Analytics during app startup.
 *
 * Initialization failures disable analytics and are rethrown as specific
 * analytics exceptions.
 */
class AnalyticsInitializer : Initializer<FirebaseAnalytics> {

    /**
     * Shared by create and the background launch; neither flag is reset here, so either state
     * lasts for the life of the process.
     */
    companion object {
        // Flag to track initialization state
        internal var isInitialized = false

        // Flag to track if analytics should be disabled due to errors
        private var isDisabled = false

        // Background scope for deferred initialization
        private val initializationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * Check if analytics is properly initialized and available
         */
        fun isAnalyticsAvailable(): Boolean = isInitialized && !isDisabled

        /**
         * Initialize analytics after first frame is displayed
         * This runs Firebase initialization in a background coroutine
         */
        fun initializeAfterFirstFrame(context: Context) {
            // Returns without launching once an attempt has succeeded or failed, so a single
            // failure stops every later attempt.
            if (isInitialized || isDisabled) return
            
            // SupervisorJob keeps one failed launch from cancelling the scope; the mapped exception
            // is contained in this coroutine, since it could never reach the caller.
            initializationScope.launch {
                val appContext = context.applicationContext
                val entryPoint = EntryPointAccessors.fromApplication(
                    appContext,
                    AnalyticsInitializerEntryPoint::class.java
                )
                val logger = entryPoint.logger()
                
                try {
                    FirebaseAnalytics.getInstance(context)
                    isInitialized = true
                    logger.d("AnalyticsInitializer", "Analytics initialized successfully after first frame")
                } catch (e: IllegalStateException) {
                    runCatching { handleAndThrowAnalyticsError("initializeAfterFirstFrame", e, logger) }
                } catch (e: SecurityException) {
                    runCatching { handleAndThrowAnalyticsError("initializeAfterFirstFrame", e, logger) }
                } catch (e: FirebaseException) {
                    runCatching { handleAndThrowAnalyticsError("initializeAfterFirstFrame", e, logger) }
                }
            }
        }

        /**
         * Centralized error handling for analytics initialization failures
         * Throws specific exceptions for different failure types and logs the error
         */
        private fun handleAndThrowAnalyticsError(operation: String, error: Throwable, logger: Logger): Nothing {
            // Set before logging and throwing, so isAnalyticsAvailable reports false and
            // initializeAfterFirstFrame stops launching.
            isDisabled = true
            
            val errorType = when (error) {
                is IllegalStateException -> "Firebase not initialized"
                is SecurityException -> "Security restrictions"
                is FirebaseException -> "Firebase error"
                else -> "Unknown error"
            }
            
            logger.e("AnalyticsInitializer", "$errorType - analytics disabled", error)
            
            // FirebaseException has no dedicated type and maps to UnexpectedAnalyticsException,
            // like any other error.
            throw when (error) {
                is IllegalStateException -> FirebaseNotInitializedException(operation, error)
                is SecurityException -> AnalyticsSecurityException(operation, error)
                else -> UnexpectedAnalyticsException(operation, error)
            }
        }
    }

    /**
     * App Startup calls this during process start; a caught failure disables analytics and the
     * mapped exception propagates out of startup.
     */
    override fun create(context: Context): FirebaseAnalytics {
        val appContext = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(
            appContext,
            AnalyticsInitializerEntryPoint::class.java
        )
        val logger = entryPoint.logger()
        
        return try {
            logger.d("AnalyticsInitializer", "Creating AnalyticsInitializer during app startup")

            // Initialize Firebase Analytics
            val analytics = FirebaseAnalytics.getInstance(context)

            logger.d("AnalyticsInitializer", "Firebase Analytics initialized successfully during startup")

            // Mark as successfully initialized
            isInitialized = true

            // App Startup caches this returned instance for later lookups of this initializer.
            analytics

        } catch (e: IllegalStateException) {
            handleAndThrowAnalyticsError("create", e, logger)
        } catch (e: SecurityException) {
            handleAndThrowAnalyticsError("create", e, logger)
        } catch (e: FirebaseException) {
            handleAndThrowAnalyticsError("create", e, logger)
        }
    }

    /**
     * IxtetraInitializer is created before this initializer runs.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        IxtetraInitializer::class.java
    )
}
