package com.ixtetra.core.notification

/**
 * Centralized notification channel IDs for the entire application.
 */
object IxtetraChannels {
    /** General app notifications */
    const val GENERAL = "ixtetra_general_channel"

    /** Proximity-based alerts when friends are nearby */
    const val PROXIMITY = "ixtetra_proximity_channel"

    /** Default notifications for the app */
    const val DEFAULT = "ixtetra_default_channel"

    /** Friend requests and friend activity */
    const val FRIENDS = "friends_activity"
}
