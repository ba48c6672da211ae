package com.ixtetra.feature.home.state

/** UI-side mirror of [com.ixtetra.core.model.NotificationAction]. */
enum class NotificationAction {
    /**
     * Entries must match the core enum one-to-one, since toUiAction maps each core value here.
     */
    OPEN_FRIEND_REQUEST,
    OPEN_BUMP_HISTORY,
    OPEN_APP;
}
