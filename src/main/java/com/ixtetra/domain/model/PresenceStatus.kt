package com.ixtetra.domain.model

enum class PresenceStatus {
    ONLINE,         // User is online
    OFFLINE,        // User is not currently available
    AWAY,           // User is away
    /**
     * A single value can't mark a user both LOCATION_ENABLED and ONLINE.
     */
    LOCATION_ENABLED // User has location services enabled
}
