/*
 * Registers a push token with the backend and records when that last succeeded. upload notifies
 * observers of the attempt, then performRegistration switches to the io dispatcher to fetch the
 * installation ID, collect device details and call registerDevice. On success the current time is
 * written to a preferences DataStore and observers get the elapsed time. Any other throwable
 * except cancellation is classified by handleUploadFailure and returned as Result.failure.
 * lastSuccessfulUploadEpochMs reads the stored time back, or 0 when none was saved.
 */
package com.ixtetra.datapush

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.ixtetra.core.data.push.PushRegistrationRepository
import com.ixtetra.core.network.FirebaseInstallationsManager
import com.ixtetra.core.network.PushApi
import com.ixtetra.core.network.PushRegistrationRequest
import com.ixtetra.core.util.Logger
import com.ixtetra.datapush.observers.PushRegistrationObserver
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import retrofit2.HttpException

@Singleton
class PushRegistrationRepositoryImpl @Inject constructor(
    private val dependencies: PushRegistrationDependencies,
) : PushRegistrationRepository {
    
    companion object {
        /**
         * Holds epoch milliseconds from System.currentTimeMillis, written only after the backend
         * accepted a registration.
         */
        val LAST_SUCCESSFUL_UPLOAD_MS = longPreferencesKey("push_last_successful_upload_ms")

        /**
         * preferencesDataStore needs a single DataStore per file, so the delegate lives in the
         * companion and every instance shares the push_preferences file.
         */
        private val Context.pushDataStore: DataStore<Preferences> by preferencesDataStore("push_preferences")
    }
    
    // Extract dependencies for easier access
    private val api: PushApi = dependencies.api
    private val installationsManager: FirebaseInstallationsManager = dependencies.installationsManager
    private val context: Context = dependencies.context
    private val io: CoroutineDispatcher = dependencies.io
    private val observers: Set<PushRegistrationObserver> = dependencies.observers
    private val logger: Logger = dependencies.logger
    
    private val prefs = context.pushDataStore

    override suspend fun upload(token: String): Result<Unit> {
        val startTime = System.currentTimeMillis()

        return try {
            // Notify observers of attempt
            observers.forEach { it.onAttempt() }

            // Perform backend registration
            performRegistration(token)

            // Save success to preferences
            saveSuccessfulUpload()

            // Notify observers of success
            val totalTime = System.currentTimeMillis() - startTime
            // totalTime runs from before onAttempt, so it includes the installation ID lookup, the
            // network call and the DataStore write.
            observers.forEach { it.onSuccess(totalTime, 0) }

            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops; otherwise it would be reported to
            // observers as an unknown failure and returned as a normal result.
            if (e is CancellationException) throw e
            // For example, a DNS failure (UnknownHostException) reports errorType network with the
            // elapsed milliseconds, and that same exception is returned.
            handleUploadFailure(e, startTime)
            Result.failure(e)
        }
    }

    private suspend fun performRegistration(token: String) {
        withContext(io) {
            val installationId = getInstallationId()
            val deviceInfo = getDeviceInfo()

            // Create registration request
            val request = createRegistrationRequest(token, installationId, deviceInfo)

            // Register with backend
            val response = api.registerDevice(request)
            // A reply with success false becomes an IllegalStateException through error(), which
            // handleUploadFailure labels invalid_state.
            if (!response.success) {
                error("Backend registration failed: ${response.message}")
            }
        }
    }

    private suspend fun getInstallationId(): String {
        // Get Firebase installation ID
        val installationStartTime = System.currentTimeMillis()
        // A null ID is still reported to observers, with false, before the method fails.
        val installationId = installationsManager.getInstallationId()
        val installationTime = System.currentTimeMillis() - installationStartTime

        // Notify observers of installation ID retrieval
        observers.forEach { it.onInstallationIdRetrieval(installationTime, installationId != null) }

        // Like a backend rejection, this throws IllegalStateException, so it is also labelled
        // invalid_state.
        return installationId ?: error("Failed to retrieve Firebase installation ID")
    }

    private fun createRegistrationRequest(
        token: String,
        installationId: String,
        deviceInfo: DeviceInfo
    ): PushRegistrationRequest {
        return PushRegistrationRequest(
            token = token,
            installationId = installationId,
            platform = "android",
            appVersion = deviceInfo.appVersion,
            deviceModel = deviceInfo.deviceModel,
            osVersion = deviceInfo.osVersion
        )
    }

    private suspend fun saveSuccessfulUpload() {
        withContext(io) {
            // edit suspends until the write is done. This runs only after registerDevice
            // succeeded, so a failed upload keeps the earlier timestamp.
            prefs.edit { it[LAST_SUCCESSFUL_UPLOAD_MS] = System.currentTimeMillis() }
        }
    }

    private fun handleUploadFailure(throwable: Throwable, startTime: Long) {
        // The first matching branch wins; exceptions outside these four types become unknown.
        val errorType = when (throwable) {
            is UnknownHostException -> "network"
            is SocketTimeoutException -> "timeout"
            is HttpException -> "server"
            is IllegalStateException -> "invalid_state"
            else -> "unknown"
        }

        // Notify observers of failure
        val totalTime = System.currentTimeMillis() - startTime
        observers.forEach { it.onFailure(totalTime, errorType) }
    }

    /**
     * Takes one snapshot of the stored data; 0 means no successful upload has been recorded.
     */
    override suspend fun lastSuccessfulUploadEpochMs(): Long = prefs.data.first()[LAST_SUCCESSFUL_UPLOAD_MS] ?: 0L

    private data class DeviceInfo(
        val appVersion: String,
        val deviceModel: String,
        val osVersion: String
    )

    private fun getDeviceInfo(): DeviceInfo {
        // Fall back to "unknown" when the version name cannot be read
        var appVersion = "unknown"
        /**
         * Either caught exception only logs a warning and keeps the unknown fallback, so device
         * details never stop the registration.
         */
        try {
            // Flag 0 requests no extra package data; versionName can be null, in which case
            // appVersion stays unknown.
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            if (versionName != null) {
                appVersion = versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            logger.w("PushRegistrationRepository", "Failed to get app version, using fallback: ${e.message}")
        } catch (e: SecurityException) {
            logger.w("PushRegistrationRepository", "Security error getting app version, using fallback: ${e.message}")
        }
        /**
         * For example, a device reporting release 14 at SDK 34 yields the osVersion Android 14
         * (API 34).
         */
        return DeviceInfo(
            appVersion = appVersion,
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            osVersion = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        )
    }
}
