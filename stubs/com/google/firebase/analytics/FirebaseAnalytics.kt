// Stands in for firebase-analytics' FirebaseAnalytics (firebase-analytics is not served here). It keeps
// what it receives so a test can read it: events logged while collection is enabled (names Analytics
// would reject are dropped as Analytics drops them), the consent, the user id and the collection switch.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.StandInScope

class FirebaseAnalytics private constructor() {

    class LoggedEvent(val name: String, val params: Bundle?)

    enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    enum class ConsentStatus { GRANTED, DENIED }

    object Event {
        const val APP_OPEN = "app_open"
    }

    private val events = mutableListOf<LoggedEvent>()
    val loggedEvents: List<LoggedEvent> get() = synchronized(events) { events.toList() }

    @Volatile var collectionEnabled = true
        private set

    @Volatile var consent: Map<ConsentType, ConsentStatus> = emptyMap()
        private set

    @Volatile var userId: String? = null
        private set

    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled || !EVENT_NAME.matches(name) || RESERVED_PREFIXES.any { name.startsWith(it) }) return
        synchronized(events) { events += LoggedEvent(name, params?.let { Bundle(it) }) }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {
        consent = consent + consentSettings
    }

    fun setUserId(id: String?) {
        userId = id
    }

    companion object {
        private val EVENT_NAME = Regex("^[A-Za-z][A-Za-z0-9_]{0,39}$")
        private val RESERVED_PREFIXES = listOf("firebase_", "google_", "ga_")

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            StandInScope.get(FirebaseAnalytics::class.java) { FirebaseAnalytics() }
    }
}
