/*
 * Holds one notification together with the two display flags its header renders from.
 */
package com.ixtetra.feature.home.components

import com.ixtetra.feature.home.state.NotificationUi

data class NotificationHeaderData(
    val notification: NotificationUi,
    val isExpanded: Boolean,
    val showMenu: Boolean
)
