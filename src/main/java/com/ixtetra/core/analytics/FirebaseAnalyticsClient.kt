/*
 * Implements Analytics on top of Firebase: the collection switch and user ID go to both Firebase
 * Analytics and Crashlytics, while consent goes only to Analytics. Each logged Event is routed by
 * type, first through explicit checks for single types and then through EventTypeClassifier
 * groups, to the matching EventLogger method along with the shared FirebaseAnalytics instance.
 */
package com.ixtetra.core.analytics

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirebaseAnalyticsClient @Inject constructor(
    private val context: Context,
    private val eventLogger: EventLogger
) : Analytics {

    /**
     * Both SDK handles are fetched on first use, so neither is obtained until a method of this
     * class runs.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }
    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    override fun setEnabled(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        crashlytics.setCrashlyticsCollectionEnabled(enabled)
    }

    override fun setConsent(map: Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>) {
        firebaseAnalytics.setConsent(map)
    }

    override fun setUserId(id: String?) {
        firebaseAnalytics.setUserId(id)
        // Crashlytics takes a non-null user ID, so a null id becomes an empty string there while
        // Firebase Analytics receives the null as is.
        crashlytics.setUserId(id ?: "")
    }

    override fun log(event: Event) {
        routeEventToLogger(event)
    }
    
    private fun routeEventToLogger(event: Event) {
        // Branches are tried in order and the first match wins; an event matching none of them is
        // not logged, for example any Event type not named here or in a classifier group.
        when {
            event is Event.AppOpen -> eventLogger.logAppEvent(firebaseAnalytics, event)
            event is Event.LoginSuccess -> eventLogger.logAuthEvent(firebaseAnalytics, event)
            event is Event.DeepLinkVerified -> eventLogger.logDeepLinkEvent(firebaseAnalytics, event)
            event is Event.PermissionDecision -> eventLogger.logPermissionEvent(firebaseAnalytics, event)
            event is Event.QrGenerationFailed -> eventLogger.logQrEvent(firebaseAnalytics, event)
            EventTypeClassifier.isInviteEvent(event) -> eventLogger.logInviteEvent(firebaseAnalytics, event)
            EventTypeClassifier.isFriendEvent(event) -> eventLogger.logFriendEvent(firebaseAnalytics, event)
            EventTypeClassifier.isNotificationEvent(event) -> eventLogger.logNotificationEvent(firebaseAnalytics, event)
            EventTypeClassifier.isHomeOrLocationEvent(event) -> routeHomeOrLocationEvent(event)
            EventTypeClassifier.isShareOrUpdateEvent(event) -> routeShareOrUpdateEvent(event)
        }
    }
    
    private fun routeHomeOrLocationEvent(event: Event) {
        if (event is Event.HomeShown || event is Event.RetryAttempt || event is Event.SettingsOpened) {
            eventLogger.logHomeEvent(firebaseAnalytics, event)
        } else {
            // LocationBannerShown, LocationBannerEnableClicked, LocationBannerDismissed
            eventLogger.logLocationBannerEvent(firebaseAnalytics, event)
        }
    }
    
    /**
     * Only events that pass isShareOrUpdateEvent reach here, so anything other than the two share
     * types is treated as an update event.
     */
    private fun routeShareOrUpdateEvent(event: Event) {
        if (event is Event.InviteShareClicked || event is Event.InviteShareFailed) {
            eventLogger.logShareEvent(firebaseAnalytics, event)
        } else {
            // VersionCheckStarted, VersionCheckSuccess, VersionCheckFailed, UpdateDialogShown,
            // UpdateDialogDismissed, UpdateDownloadTapped, UpdateInstallStarted, UpdateInstallFailed
            eventLogger.logUpdateEvent(firebaseAnalytics, event)
        }
    }

}
