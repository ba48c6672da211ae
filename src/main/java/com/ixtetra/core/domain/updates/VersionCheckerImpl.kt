/*
 * Decides whether the running app needs an update by comparing its version code with the latest
 * version metadata from the repository and the set of versions the user has dismissed. A check
 * runs on the IO dispatcher, logs analytics events for its start, for the fetch and for any
 * failure, and times the whole check with a performance trace. Failures and missing metadata both
 * end as NoUpdate, so callers get an answer rather than an exception. Dismissals are written to
 * preferences and affect only optional updates.
 */
package com.ixtetra.core.domain.updates

import com.ixtetra.core.analytics.AnalyticsManager
import com.ixtetra.core.analytics.Event
import com.ixtetra.core.data.updates.VersionPreferences
import com.ixtetra.domain.system.AppVersionProvider
import com.ixtetra.domain.updates.UpdateInfo
import com.ixtetra.domain.updates.VersionChecker
import com.ixtetra.domain.updates.VersionMetadata
import com.ixtetra.domain.updates.VersionRepository
import com.google.firebase.perf.FirebasePerformance
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

@Singleton
class VersionCheckerImpl @Inject constructor(
    private val repository: VersionRepository,
    private val preferences: VersionPreferences,
    private val appVersionProvider: AppVersionProvider,
    private val analyticsManager: AnalyticsManager,
    private val performance: FirebasePerformance,
    private val ioDispatcher: CoroutineDispatcher,
) : VersionChecker {

    override suspend fun checkForUpdates(): UpdateInfo =
        withContext(ioDispatcher) {
            val currentVersionCode = appVersionProvider.currentVersionCode()
            analyticsManager.logEvent(Event.VersionCheckStarted(currentVersionCode))

            // The trace is stopped in the finally block, so it also ends on the early NoUpdate
            // return and on every caught or rethrown exception.
            val trace = performance.newTrace("version_check_duration")
            trace.start()
            try {
                val metadata = fetchVersionMetadata(currentVersionCode)
                    ?: return@withContext UpdateInfo.NoUpdate

                // Takes only the first emission of the dismissed-versions flow, a snapshot at
                // check time.
                val dismissedVersions = preferences.dismissedVersions.first()
                determineUpdateInfo(currentVersionCode, metadata, dismissedVersions)
            } catch (e: CancellationException) {
                throw e
            } catch (error: RuntimeException) {
                // Uses the class simple name when the exception has no message.
                analyticsManager.logEvent(Event.VersionCheckFailed(error.message ?: error::class.java.simpleName))
                UpdateInfo.NoUpdate
            } catch (error: Error) {
                analyticsManager.logEvent(Event.VersionCheckFailed(error.message ?: error::class.java.simpleName))
                UpdateInfo.NoUpdate
            } finally {
                trace.stop()
            }
        }

    override suspend fun dismissUpdate(versionCode: Int) {
        // Non-positive version codes are ignored and never stored.
        if (versionCode <= 0) return
        withContext(ioDispatcher) {
            preferences.dismissVersion(versionCode)
        }
    }

    private suspend fun fetchVersionMetadata(currentVersionCode: Int): VersionMetadata? {
        val startTime = System.currentTimeMillis()
        val metadata = repository.getLatestVersion()
        val durationMs = System.currentTimeMillis() - startTime
        // The success event is logged even when no metadata came back, with the current version
        // code reported in place of the missing one.
        analyticsManager.logEvent(
            Event.VersionCheckSuccess(metadata?.versionCode ?: currentVersionCode, durationMs)
        )
        return metadata
    }

    private fun determineUpdateInfo(
        currentVersionCode: Int,
        metadata: VersionMetadata,
        dismissedVersions: Set<Int>,
    ): UpdateInfo {
        // A required update wins over dismissal: with current 10, minimum 12 and latest 15, the
        // result is RequiredUpdate even if 15 was dismissed.
        return when {
            currentVersionCode < metadata.minimumVersionCode -> UpdateInfo.RequiredUpdate(
                versionCode = metadata.versionCode,
                versionName = metadata.versionName,
                downloadUrl = metadata.downloadUrl,
                sha256 = metadata.sha256,
            )

            // With current 13, minimum 12 and latest 15, dismissing 15 turns this into NoUpdate.
            currentVersionCode < metadata.versionCode &&
                metadata.versionCode !in dismissedVersions -> UpdateInfo.OptionalUpdate(
                versionCode = metadata.versionCode,
                versionName = metadata.versionName,
                downloadUrl = metadata.downloadUrl,
                sha256 = metadata.sha256,
            )

            else -> UpdateInfo.NoUpdate
        }
    }
}
