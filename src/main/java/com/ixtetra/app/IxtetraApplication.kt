/*
 * Sets up app-wide services once per process start, in a fixed order. Firebase and Remote Config
 * come first and block the main thread; then come debug StrictMode, Timber logging and a global
 * uncaught-exception logger. Last, periodic sync is scheduled and notification channels are
 * created. A manifest meta-data flag read by isTestMode skips Firebase and the last three
 * background steps, so test runs start without them. Hilt sets the injected fields during
 * super.onCreate(), so no field may be used before that call. WorkManager later reads
 * workManagerConfiguration to build workers through the injected HiltWorkerFactory.
 */
package com.ixtetra.app

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.StrictMode
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.WorkManager
import com.ixtetra.app.core.startup.RemoteConfigInitializer
import com.ixtetra.app.core.work.SyncWorker
import com.ixtetra.core.firebase.FirebaseManager
import com.ixtetra.core.notification.NotificationChannelManager
import com.ixtetra.core.util.Logger
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * IxteTra Application Class
 * 
 * Central initialization point for all application services.
 * Manages component lifecycle and ensures proper setup order.
 * Implements Configuration.Provider for WorkManager custom configuration.
 */
@HiltAndroidApp
class IxtetraApplication : Hilt_IxtetraApplication(), Configuration.Provider {
    
    companion object {
        private const val TAG = "IxtetraApplication"
    }
    
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var releaseTree: ReleaseTree
    @Inject lateinit var logger: Logger
    @Inject lateinit var firebaseManager: FirebaseManager
    @Inject lateinit var notificationChannelManager: NotificationChannelManager
    
    override fun onCreate() {
        super.onCreate()
        
        // Initialize Firebase first before anything else
        initializeFirebase()
        
        // Enable StrictMode in debug to catch main-thread IO and leaks
        if (BuildConfig.DEBUG) {
            enableStrictMode()
        }
        
        // Initialize Timber logging
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        } else {
            Timber.plant(releaseTree)
        }
        
        logger.d(TAG, "IxteTra application starting - initializing core services")
        
        // Global uncaught exception handler
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The new handler wraps whatever handler was installed before and still calls it, so the
        // process keeps its normal crash handling. The empty catch stops a failing logger from
        // hiding the original throwable.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                logger.e("GlobalErrorBoundary", "Uncaught exception in thread=${thread.name}", throwable)
            } catch (_: Throwable) {
            }
            previousHandler?.uncaughtException(thread, throwable)
        }
        
        // Skip background initialization in test mode
        if (!isTestMode()) {
            // Initialize background services for location tracking
            initializeBackgroundServices()
            
            // Initialize WorkManager configuration
            initializeWorkManager()

            // Initialize Notification Channels
            initializeNotificationChannels()
        } else {
            logger.d(TAG, "Test mode detected - skipping background init and WorkManager config")
        }
        
        logger.d(TAG, "IxteTra application initialization completed successfully")
    }
    
    /**
     * Initialize Firebase services; failures are logged and rethrown
     */
    private fun initializeFirebase() {
        // Skip Firebase in test mode
        if (isTestMode()) {
            logger.d(TAG, "Test mode detected - skipping Firebase initialization")
            return
        }
        
        val startTime = System.currentTimeMillis()
        
        // runBlocking holds the calling main thread until both suspend calls finish. Any exception
        // is logged and rethrown, so onCreate fails instead of continuing without Firebase.
        try {
            // Initialize Firebase using FirebaseManager
            runBlocking {
                firebaseManager.initialize(this@IxtetraApplication)
                // Remote Config's settings and first fetch, unless App Startup's initializer did it.
                RemoteConfigInitializer.initializeAfterFirebase(this@IxtetraApplication)
            }
            
            val duration = System.currentTimeMillis() - startTime
            logger.d(TAG, "Firebase initialized successfully in ${duration}ms")
            
        } catch (e: Exception) {
            logger.e(TAG, "FATAL: Firebase initialization failed", e)
            throw e
        }
    }

    /**
     * Determine if running inside a test environment (Robolectric/unit/instrumented)
     */
    private fun isTestMode(): Boolean {
        // Returns true only when the key exists in the manifest meta-data and is set to true. A
        // missing bundle, a missing key or any lookup error all give false, which selects the
        // normal startup path.
        return try {
            val appInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            val meta: Bundle? = appInfo.metaData
            meta?.getBoolean("com.ixtetra.testMode", false) == true
        } catch (_: Throwable) {
            false
        }
    }
    
    /**
     * Because this getter supplies the Hilt factory, workers can receive constructor-injected
     * dependencies. It reads workerFactory, so it is only valid after injection has happened in
     * onCreate.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    
    /**
     * Currently this only logs and starts nothing.
     */
    private fun initializeBackgroundServices() {
        logger.d(TAG, "Initializing background location and notification services")
    }
    
    private fun initializeWorkManager() {
        // WorkManager is configured via Configuration.Provider interface
        
        logger.d(TAG, "Configuring WorkManager for background tasks")
        // WorkManager.getInstance(this) initializes on demand from workManagerConfiguration. This
        // works because the injected factory is already set by this point.
        SyncWorker.schedulePeriodicSync(WorkManager.getInstance(this))
    }

    private fun initializeNotificationChannels() {
        logger.d(TAG, "Initializing notification channels")
        notificationChannelManager.ensureChannels()
    }
    
    /**
     * penaltyLog only writes violations to the log; it never crashes the app or shows a dialog.
     */
    private fun enableStrictMode() {
        val threadPolicy = StrictMode.ThreadPolicy.Builder()
            .detectDiskReads()
            .detectDiskWrites()
            .detectNetwork()
            .detectCustomSlowCalls()
            .detectResourceMismatches()
            .penaltyLog()
            .build()
        val vmPolicy = StrictMode.VmPolicy.Builder()
            .detectActivityLeaks()
            .detectLeakedClosableObjects()
            .detectLeakedRegistrationObjects()
            .detectLeakedSqlLiteObjects()
            .detectFileUriExposure()
            .penaltyLog()
            .build()
        StrictMode.setThreadPolicy(threadPolicy)
        StrictMode.setVmPolicy(vmPolicy)
        logger.d("StrictMode", "StrictMode policies enabled for debug build")
    }
}
