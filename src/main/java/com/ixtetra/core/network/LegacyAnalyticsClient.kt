/*
 * A deprecated umbrella that combines all six analytics interfaces, so one implementation must
 * supply every method; callers should use the narrower interfaces.
 */
package com.ixtetra.core.network

import kotlin.ReplaceWith

@Deprecated("Use specific analytics clients instead", ReplaceWith("AuthAnalyticsClient, QrAnalyticsClient, FriendAnalyticsClient, PermissionAnalyticsClient, AppAnalyticsClient"))
interface LegacyAnalyticsClient : 
    AnalyticsClient, 
    AuthAnalyticsClient, 
    QrAnalyticsClient, 
    FriendAnalyticsClient, 
    PermissionAnalyticsClient, 
    AppAnalyticsClient
