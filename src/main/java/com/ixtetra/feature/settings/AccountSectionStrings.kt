/*
 * Holds the display text for the account section, with the toggle descriptions nested in their own
 * type.
 */
package com.ixtetra.feature.settings

internal data class AccountSectionStrings(
    val sectionTitle: String,
    val notificationsLabel: String,
    val privacyLabel: String,
    val analyticsLabel: String,
    val locationLabel: String,
    val toggleDescriptions: ToggleDescriptions
)
