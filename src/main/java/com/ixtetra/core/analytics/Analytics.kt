package com.ixtetra.core.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Analytics facade for tracking user events.
 */
interface Analytics {
    /**
     * Logs an analytics event.
     *
     * @param event The event to log
     */
    fun log(event: Event)

    /**
     * Enables or disables analytics collection.
     *
     * @param enabled true to enable, false to disable
     */
    fun setEnabled(enabled: Boolean)

    /**
     * Sets the user ID for analytics tracking.
     *
     * @param id User identifier to associate with events
     */
    fun setUserId(id: String?)

    /**
     * Uses Firebase's own consent types, so every implementation depends on the Firebase Analytics
     * SDK; the map may list only some types.
     */
    fun setConsent(map: Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>)
}
