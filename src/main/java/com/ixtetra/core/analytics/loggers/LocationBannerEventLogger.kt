/*
 * Records three location banner interactions, shown, enable clicked and dismissed, as Firebase
 * events without parameters; other events are ignored.
 */
package com.ixtetra.core.analytics.loggers

import com.ixtetra.core.analytics.Event
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

class LocationBannerEventLogger @Inject constructor() {
    fun log(fa: FirebaseAnalytics, event: Event) {
        when (event) {
            // These cases are matched by equality rather than is-checks, so no fields are read and
            // the bundle stays null.
            Event.LocationBannerShown -> 
                fa.logEvent("location_banner_shown", null)
            
            Event.LocationBannerEnableClicked -> 
                fa.logEvent("location_banner_enable_clicked", null)
            
            Event.LocationBannerDismissed -> 
                fa.logEvent("location_banner_dismissed", null)
            
            else -> Unit
        }
    }
}
