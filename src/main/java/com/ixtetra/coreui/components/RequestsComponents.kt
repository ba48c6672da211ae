/*
 * Renders incoming friend requests as a scrolling list of cards, each showing an avatar, the
 * sender's id, the request time and accept and decline buttons. RequestsList chooses between an
 * empty-state placeholder and a LazyColumn, and each item is laid out by RequestRow from avatar,
 * content and action pieces. The accept and decline callbacks come in through the params object
 * and are passed down unchanged, so each button hands its own FriendRequest back to the caller. No
 * state is kept here; what shows is whatever params.requests holds at recomposition.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixtetra.core.model.FriendRequest
import com.ixtetra.core.util.DateFormatter
import com.ixtetra.coreui.R
import com.ixtetra.coreui.theme.Dimens

@Composable
fun RequestsList(params: RequestsListParams) {
    val spacing = Dimens.spacing
    // An empty list shows a centred placeholder filling the available space, with the caller's
    // emptyMessage as title and a fixed subtitle from resources.
    if (params.requests.isEmpty()) {
        Box(modifier = params.modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            emptyState(EmptyStateData(Icons.Default.PersonAdd, params.emptyMessage, stringResource(R.string.requests_empty_subtitle)))
        }
    } else {
        LazyColumn(
            modifier = params.modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = spacing.md, vertical = spacing.md),
            verticalArrangement = Arrangement.spacedBy(spacing.sm)
        ) {
            // Keying by id keeps each row's identity across inserts and removals; LazyColumn
            // requires unique keys, so two requests with the same id in one list would fail at
            // layout.
            items(params.requests, key = { it.id }) { request ->
                RequestRow(request = request, onAccept = params.onAccept, onDecline = params.onDecline)
            }
        }
    }
}

/**
 * Public so a single request can be shown outside the list; the caller's modifier is applied
 * before fillMaxWidth.
 */
@Composable
fun RequestRow(
    request: FriendRequest,
    onAccept: (FriendRequest) -> Unit,
    onDecline: (FriendRequest) -> Unit,
    modifier: Modifier = Modifier
) {
    val spacing = Dimens.spacing
    IxtetraCard(modifier = modifier.fillMaxWidth(), style = IxtetraCardStyle.Surface) {
        Row(
            modifier = Modifier.padding(spacing.md),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RequestRowAvatar()
            // The avatar gap adds xs to the sm gap used before the buttons, so the text sits a
            // little further from the avatar than from the actions.
            Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))
            // Weighted so the text takes the room the two action buttons leave.
            RequestRowContent(request = request, modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(spacing.sm))
            RequestRowActions(request = request, onAccept = onAccept, onDecline = onDecline)
        }
    }
}

@Composable
private fun RequestRowAvatar() {
    Surface(
        modifier = Modifier.size(40.dp).clip(RoundedCornerShape(20.dp)),
        color = MaterialTheme.colorScheme.primary
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The same glyph is drawn for every request; nothing here depends on the sender.
            Text(text = "📷", style = MaterialTheme.typography.titleLarge)
        }
    }
}

@Composable
private fun RequestRowContent(request: FriendRequest, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows the raw sender id as given on the request, with no name lookup.
        Text(
            text = request.fromUserId,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = formatRequestTime(timestamp = request.timestamp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
private fun RequestRowActions(
    request: FriendRequest,
    onAccept: (FriendRequest) -> Unit,
    onDecline: (FriendRequest) -> Unit
) {
    val spacing = Dimens.spacing
    // Each click lambda captures this row's request, so the callback receives the exact item
    // tapped; the 40.dp size matches the avatar's height.
    IxtetraPrimaryButton(
        onClick = { onAccept(request) },
        modifier = Modifier.size(40.dp),
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        content = { Icon(imageVector = Icons.Default.Check, contentDescription = stringResource(R.string.requests_accept_description)) }
    )
    Spacer(modifier = Modifier.width(spacing.sm))
    // Tinted with the error colour to set decline apart from the filled accept button.
    IxtetraOutlineButton(
        onClick = { onDecline(request) },
        modifier = Modifier.size(40.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
        content = { Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.requests_decline_description)) }
    )
}

/**
 * Thin wrapper over DateFormatter so the row content calls a local name; the timestamp is passed
 * through unchanged.
 */
private fun formatRequestTime(timestamp: Long): String = DateFormatter.formatRequestTime(timestamp)
