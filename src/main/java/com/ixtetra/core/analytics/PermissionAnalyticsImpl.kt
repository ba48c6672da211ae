/*
 * Forwards each permission callback to Analytics as one Event; the decision carries the permission
 * name and granted flag and goes to the permission logger, while the three banner events go
 * through the home-or-location group to the location banner logger.
 */
package com.ixtetra.core.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PermissionAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : PermissionAnalytics {
    override fun onPermissionDecision(permission: String, granted: Boolean) = 
        analytics.log(Event.PermissionDecision(permission, granted))
    override fun onLocationBannerShown() = analytics.log(Event.LocationBannerShown)
    override fun onLocationBannerEnableClicked() = analytics.log(Event.LocationBannerEnableClicked)
    override fun onLocationBannerDismissed() = analytics.log(Event.LocationBannerDismissed)
}
