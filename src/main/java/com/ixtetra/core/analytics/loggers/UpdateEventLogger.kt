/*
 * Maps the app update flow to Firebase Analytics events: the version check's start, success and
 * failure, then the update dialog, the download tap, and the install's start and failure. Each
 * event that carries data is smart-cast and its fields are copied into a Bundle. The two free-text
 * fields, the version-check error message and the install failure reason, are first cut to
 * MAX_ERROR_MESSAGE_LENGTH characters. Any other event falls to the else branch and logs nothing.
 */
package com.ixtetra.core.analytics.loggers

import androidx.core.os.bundleOf

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class UpdateEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        // Dialog shown, dialog dismissed, download tapped and install started all write the same
        // new_version key.
        when (event) {
            is Event.VersionCheckStarted ->
                fa.logEvent(
                    "version_check_started",
                    bundleOf("current_version_code" to event.currentVersionCode)
                )

            is Event.VersionCheckSuccess ->
                fa.logEvent(
                    "version_check_success",
                    bundleOf(
                        "latest_version_code" to event.latestVersionCode,
                        "duration_ms" to event.durationMs
                    )
                )

            is Event.VersionCheckFailed ->
                fa.logEvent(
                    "version_check_failed",
                    bundleOf("error_message" to event.errorMessage.take(MAX_ERROR_MESSAGE_LENGTH))
                )

            is Event.UpdateDialogShown ->
                fa.logEvent(
                    "update_dialog_shown",
                    bundleOf(
                        "update_type" to event.updateType,
                        "new_version" to event.newVersion
                    )
                )

            is Event.UpdateDialogDismissed ->
                fa.logEvent(
                    "update_dialog_dismissed",
                    bundleOf("new_version" to event.newVersion)
                )

            is Event.UpdateDownloadTapped ->
                fa.logEvent(
                    "update_download_tapped",
                    bundleOf("new_version" to event.newVersion)
                )

            is Event.UpdateInstallStarted ->
                fa.logEvent(
                    "update_install_started",
                    bundleOf("new_version" to event.newVersion)
                )

            is Event.UpdateInstallFailed ->
                fa.logEvent(
                    "update_install_failed",
                    bundleOf("reason" to event.reason.take(MAX_ERROR_MESSAGE_LENGTH))
                )

            else -> Unit
        }
    }

    companion object {
        /**
         * take(120) keeps the first 120 characters, so a 300-character message is sent as its
         * first 120, while a 50-character one passes whole.
         */
        private const val MAX_ERROR_MESSAGE_LENGTH = 120
    }
}
