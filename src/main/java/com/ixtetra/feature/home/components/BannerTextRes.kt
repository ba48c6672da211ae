/*
 * Holds two Int values, a title and an action, for banner text.
 */
package com.ixtetra.feature.home.components

internal data class BannerTextRes(
    val title: Int,
    val action: Int,
)
