/*
 * Ranks location access from none up to background, plus permanently denied.
 */
package com.ixtetra.core.permission

enum class LocationPermissionState {
    None,
    CoarseOnly,
    FineForeground,
    BackgroundGranted,
    PermanentlyDenied
}
