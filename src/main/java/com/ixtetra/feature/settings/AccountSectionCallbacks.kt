/*
 * Groups the five handlers of the account section: three receive a Boolean and two take no
 * arguments.
 */
package com.ixtetra.feature.settings

data class AccountSectionCallbacks(
    val onNotificationsChanged: (Boolean) -> Unit,
    val onPrivacyChanged: (Boolean) -> Unit,
    val onAnalyticsChanged: (Boolean) -> Unit,
    val onPrivacyLocationClick: () -> Unit,
    val onRegenerateClicked: () -> Unit
)
