/*
 * Declares callbacks for permission decisions and for the location banner's show, enable and
 * dismiss actions.
 */
package com.ixtetra.core.analytics

interface PermissionAnalytics {
    fun onPermissionDecision(permission: String, granted: Boolean)
    fun onLocationBannerShown()
    fun onLocationBannerEnableClicked()
    fun onLocationBannerDismissed()
}
