/*
 * A closed set of one-off location permission actions: open settings through a given Intent, or
 * request background access.
 */
package com.ixtetra.feature.settings.permissions

import android.content.Intent

sealed class LocationPermissionEvent {
    data class OpenSettings(val intent: Intent) : LocationPermissionEvent()
    /** Request the background location permission. */
    object RequestBackgroundPermission : LocationPermissionEvent()
}
