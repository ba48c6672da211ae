/*
 * Groups the card shape, two sync captions, and a nullable place name, country code and sync-now
 * callback.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.shape.RoundedCornerShape

internal data class LocationInfoCardContentParams(
    val cardShape: RoundedCornerShape,
    val syncCaption: String,
    val a11ySyncCaption: String,
    val placeName: String?,
    val countryCode: String?,
    val onSyncNow: (() -> Unit)?
)
