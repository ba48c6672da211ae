/*
 * Groups friend requests with accept and decline callbacks, an emptyMessage string, and a modifier
 * that defaults to the plain Modifier.
 */
package com.ixtetra.coreui.components

import androidx.compose.ui.Modifier
import com.ixtetra.core.model.FriendRequest

data class RequestsListParams(
    val requests: List<FriendRequest>,
    val onAccept: (FriendRequest) -> Unit,
    val onDecline: (FriendRequest) -> Unit,
    val emptyMessage: String,
    val modifier: Modifier = Modifier,
)
