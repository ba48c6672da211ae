/*
 * Lists four presence values: ONLINE, OFFLINE, AWAY and LOCATION_ENABLED.
 */
package com.ixtetra.core.model

enum class PresenceStatus {
    ONLINE, OFFLINE, AWAY, LOCATION_ENABLED
}
