/*
 * Holds the content params' caption and place fields, without the shape or callback.
 */
package com.ixtetra.feature.home.components

internal data class LocationInfoCardHeaderParams(
    val syncCaption: String,
    val a11ySyncCaption: String,
    val placeName: String?,
    val countryCode: String?
)
