package com.ixtetra.core.analytics

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Builds no event names or parameters itself. It only chooses which category logger receives each
 * event.
 */
@Singleton
class FirebaseAnalyticsClient @Inject constructor(
    private val context: Context,
    private val eventLogger: EventLogger
) : Analytics {

    /**
     * Lazy, so neither Firebase instance is fetched until the first call that uses it.
     */
    private val fa by lazy { FirebaseAnalytics.getInstance(context) }
    private val cl by lazy { FirebaseCrashlytics.getInstance() }

    /**
     * Analytics and Crashlytics collection are always switched together.
     */
    override fun setEnabled(enabled: Boolean) {
        fa.setAnalyticsCollectionEnabled(enabled)
        cl.setCrashlyticsCollectionEnabled(enabled)
    }

    override fun setConsent(map: Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>) {
        fa.setConsent(map)
    }

    override fun setUserId(id: String?) {
        fa.setUserId(id)
        // Crashlytics takes no null id, so a cleared user is sent as an empty string.
        cl.setUserId(id ?: "")
    }

    override fun log(event: Event) {
        routeEventToLogger(event)
    }
    
    private fun routeEventToLogger(event: Event) {
        // There is no else branch, so unmatched events are silently ignored. The exact-type checks
        // come before the group checks.
        when {
            event is Event.AppOpen -> eventLogger.logAppEvent(fa, event)
            event is Event.LoginSuccess -> eventLogger.logAuthEvent(fa, event)
            event is Event.DeepLinkVerified -> eventLogger.logDeepLinkEvent(fa, event)
            event is Event.PermissionDecision -> eventLogger.logPermissionEvent(fa, event)
            event is Event.QrGenerationFailed -> eventLogger.logQrEvent(fa, event)
            EventTypeClassifier.isInviteEvent(event) -> eventLogger.logInviteEvent(fa, event)
            EventTypeClassifier.isFriendEvent(event) -> eventLogger.logFriendEvent(fa, event)
            EventTypeClassifier.isNotificationEvent(event) -> eventLogger.logNotificationEvent(fa, event)
            EventTypeClassifier.isHomeOrLocationEvent(event) -> routeHomeOrLocationEvent(event)
            EventTypeClassifier.isShareOrUpdateEvent(event) -> routeShareOrUpdateEvent(event)
        }
    }
    
    private fun routeHomeOrLocationEvent(event: Event) {
        // Any other event reaching here is treated as a location banner event.
        if (event is Event.HomeShown || event is Event.RetryAttempt || event is Event.SettingsOpened) {
            eventLogger.logHomeEvent(fa, event)
        } else {
            // LocationBannerShown, LocationBannerEnableClicked, LocationBannerDismissed
            eventLogger.logLocationBannerEvent(fa, event)
        }
    }
    
    private fun routeShareOrUpdateEvent(event: Event) {
        if (event is Event.InviteShareClicked || event is Event.InviteShareFailed) {
            eventLogger.logShareEvent(fa, event)
        } else {
            // VersionCheckStarted, VersionCheckSuccess, VersionCheckFailed, UpdateDialogShown,
            // UpdateDialogDismissed, UpdateDownloadTapped, UpdateInstallStarted, UpdateInstallFailed
            eventLogger.logUpdateEvent(fa, event)
        }
    }

}
