/*
 * Renders the incoming friend-request screen from the view model's uiState and picks one body in a
 * fixed priority: loading, then error, then empty, then the request list. On first composition it
 * reads a pending invite nonce and inviter id from the hosting Activity's intent and passes them
 * to handlePendingInvite. It then removes those extras, so the same intent is not handled again if
 * the screen re-enters composition. Pull-to-refresh calls refreshRequests, Retry calls
 * loadRequests, Dismiss calls clearError, and Accept sends a request's nonce to acceptRequest.
 * Each card shows a relative time that formatRequestTime builds from the millisecond constants at
 * the bottom.
 */
package com.ixtetra.feature.friends

import android.app.Activity
import android.content.Context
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ixtetra.core.data.friends.models.FriendRequest
import com.ixtetra.coreui.components.EmptyStateData
import com.ixtetra.coreui.components.emptyState
import com.ixtetra.coreui.theme.Dimens

/**
 * Friend requests screen.
 *
 * Features:
 * - Load incoming friend requests
 * - Accept/decline requests
 * - Pull-to-refresh
 * - Empty state
 * - Process pending invite links
 *
 * @param viewModel Requests ViewModel (injected by Hilt)
 * @param modifier Optional modifier for the screen
 */
@Composable
fun requestsScreen(
    viewModel: RequestsViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // emitted while the screen is stopped shows up when it starts again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val pullToRefreshState = rememberPullToRefreshState()

    // Process pending invite passed via the activity intent on first composition
    LaunchedEffect(Unit) {
        // If the composition's context is not directly an Activity, the effect returns early and
        // no pending invite is processed.
        val activity = context as? Activity ?: return@LaunchedEffect
        val nonce = activity.intent?.getStringExtra("pending_friend_request_nonce")
        // A missing or blank nonce skips the invite entirely. The inviter id is not checked and
        // may reach handlePendingInvite as null.
        if (!nonce.isNullOrBlank()) {
            val inviterId = activity.intent?.getStringExtra("pending_friend_request_inviter_id")
            viewModel.handlePendingInvite(inviterId, nonce)
            // Clear intent extras after processing
            activity.intent?.removeExtra("pending_friend_request_nonce")
            // Both values are already held in locals, so removing the extras after the call does
            // not affect the invite being handled.
            activity.intent?.removeExtra("pending_friend_request_inviter_id")
        }
    }

    // Keying remember on viewModel keeps the same lambda instance across recompositions, so
    // PullToRefreshBox is not handed a new onRefresh each time.
    val rememberedOnRefresh = remember(viewModel) {
        { viewModel.refreshRequests() }
    }

    // The refresh indicator follows isRefreshing, which is separate from isLoading. Only isLoading
    // replaces the whole body with the loading view.
    PullToRefreshBox(
        isRefreshing = uiState.isRefreshing,
        onRefresh = rememberedOnRefresh,
        state = pullToRefreshState,
    ) {
        Column(modifier = modifier.fillMaxSize()) {
            // Branch order decides what shows. isLoading wins over everything, and an error with
            // an empty list shows the error view rather than the empty state.
            when {
                // Loading state
                uiState.isLoading -> requestsLoadingState()

                // Error state
                uiState.errorMessage != null -> {
                    // Map error identifiers to localized strings
                    val localizedError = if (uiState.errorMessage == "requests_self_invite") {
                        // Only the exact identifier "requests_self_invite" is mapped to a
                        // localized string. Any other message is shown as the raw text held in
                        // uiState.
                        stringResource(R.string.friends_requests_error_self_invite)
                    } else {
                        // uiState is a delegated property, so the null check in the branch
                        // condition gives no smart cast, and !! is needed to read it as String.
                        uiState.errorMessage!!
                    }

                    // Remember error callbacks
                    val rememberedOnRetry = remember(viewModel) {
                        { viewModel.loadRequests() }
                    }
                    // These remember calls sit inside a when branch, so their lambdas are dropped
                    // and recreated whenever the error branch leaves and re-enters composition.
                    val rememberedOnDismiss = remember(viewModel) {
                        { viewModel.clearError() }
                    }

                    requestsErrorState(
                        errorMessage = localizedError,
                        onRetry = rememberedOnRetry,
                        onDismissError = rememberedOnDismiss,
                    )
                }

                // Empty state
                uiState.requests.isEmpty() -> requestsEmptyState()

                // Content state
                else -> {
                    // Remember content callbacks
                    val rememberedOnAccept = remember(viewModel) {
                        { nonce: String -> viewModel.acceptRequest(nonce) }
                    }
                    // The lambda captures nothing, so remember needs no key.
                    val rememberedOnDecline = remember {
                        { _: String ->
                            // Declining has no action
                        }
                    }

                    requestsList(
                        requests = uiState.requests,
                        onAcceptRequest = rememberedOnAccept,
                        onDeclineRequest = rememberedOnDecline,
                    )
                }
            }
        }
    }
}

/**
 * Centers a progress spinner above a loading caption. Used while uiState.isLoading is true.
 */
@Composable
fun requestsLoadingState() {
    val spacing = Dimens.spacing
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(spacing.md),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator()
            Text(
                text = stringResource(R.string.friends_requests_loading),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Stacks icon, title, message and the two action buttons in a padded column centered in the
 * available space.
 */
@Composable
fun requestsErrorState(
    errorMessage: String,
    onRetry: () -> Unit,
    onDismissError: () -> Unit,
) {
    val spacing = Dimens.spacing
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(spacing.lg),
            verticalArrangement = Arrangement.spacedBy(spacing.md),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RequestsErrorStateIcon()
            RequestsErrorStateTitle()
            RequestsErrorStateMessage(errorMessage)
            RequestsErrorStateButtons(onRetry, onDismissError)
        }
    }
}

// Error icon
@Composable
private fun RequestsErrorStateIcon() {
    // Uses the Person icon at 48dp, tinted with the theme's error color so it reads as an error.
    Icon(
        imageVector = Icons.Default.Person,
        contentDescription = stringResource(R.string.friends_requests_icon_error_cd),
        modifier = Modifier.size(48.dp),
        tint = MaterialTheme.colorScheme.error,
    )
}

// Error title
@Composable
private fun RequestsErrorStateTitle() {
    Text(
        text = stringResource(R.string.friends_requests_error_title),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

// Error message
@Composable
private fun RequestsErrorStateMessage(errorMessage: String) {
    Text(
        text = errorMessage,
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}

// Action buttons
@Composable
private fun RequestsErrorStateButtons(
    onRetry: () -> Unit,
    onDismissError: () -> Unit,
) {
    val spacing = Dimens.spacing
    // Dismiss comes first as a text button and Retry second as a filled button. Each calls the
    // callback passed down from requestsScreen.
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing.sm),
        verticalAlignment = Alignment.Top,
    ) {
        TextButton(onClick = onDismissError) {
            Text(stringResource(R.string.friends_requests_dismiss))
        }
        Button(onClick = onRetry) {
            Text(stringResource(R.string.friends_requests_retry))
        }
    }
}

/**
 * Wraps the shared emptyState component in a full-size centered Box, with the Person icon and the
 * empty-title and empty-body strings.
 */
@Composable
fun requestsEmptyState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        emptyState(
            EmptyStateData(
                Icons.Default.Person,
                stringResource(R.string.friends_requests_empty_title),
                stringResource(R.string.friends_requests_empty_body),
            ),
        )
    }
}

@Composable
fun requestsList(
    requests: List<FriendRequest>,
    onAcceptRequest: (String) -> Unit,
    onDeclineRequest: (String) -> Unit,
) {
    val spacing = Dimens.spacing
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(spacing.lg),
        verticalArrangement = Arrangement.spacedBy(spacing.sm),
    ) {
        // Items are keyed by position, since no key selector is given.
        items(requests) { request ->
            RequestCard(
                request = request,
                onAccept = { request.nonce?.let(onAcceptRequest) },
                onDecline = { request.nonce?.let(onDeclineRequest) },
            )
        }
    }
}

@Composable
fun RequestCard(
    request: FriendRequest,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
) {
    val context = LocalContext.current

    // Format time ago (remember to avoid recomputation)
    val timeAgo = remember(context, request.requestedAt) {
        formatRequestTime(context, request.requestedAt)
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
    ) {
        val spacing = Dimens.spacing
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Profile picture
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(request.requesterPhotoUrl ?: "")
                    .crossfade(true)
                    .build(),
                contentDescription = stringResource(R.string.friends_requests_profile_picture_cd),
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.width(spacing.md))

            // Request info
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(spacing.xs),
            ) {
                Text(
                    text = request.requesterDisplayName,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                )

                Text(
                    text = request.requesterEmail,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )

                Text(
                    text = timeAgo,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            Spacer(modifier = Modifier.width(spacing.md))

            // Action buttons
            Column(
                verticalArrangement = Arrangement.spacedBy(spacing.sm),
            ) {
                // Accept button
                Button(
                    onClick = onAccept,
                    modifier = Modifier.width(80.dp),
                ) {
                    Text(stringResource(R.string.friends_requests_accept))
                }

                // Decline button
                TextButton(
                    onClick = onDecline,
                    modifier = Modifier.width(80.dp),
                ) {
                    Text(stringResource(R.string.friends_requests_decline))
                }
            }
        }
    }
}

/**
 * Formats a timestamp into a human-readable time ago string.
 *
 * @param context Context for localized strings
 * @param timestamp Timestamp in milliseconds
 * @return Formatted relative time string
 */
private fun formatRequestTime(context: Context, timestamp: Long): String {
    // diff is the age in milliseconds. A timestamp in the future gives a negative diff, which
    // falls into the "just now" branch.
    val now = System.currentTimeMillis()
    val diff = now - timestamp

    // Thresholds are checked from smallest to largest, and each count uses integer division. For
    // example, 90 minutes gives diff 5,400,000, which is not below HOUR_MS (3,600,000) but is
    // below DAY_MS, so hours = 1. An age of 3.5 days gives days = 3.
    val timeString = when {
        diff < MINUTE_MS -> context.getString(R.string.friends_requests_time_just_now)
        diff < HOUR_MS -> {
            val minutes = diff / MINUTE_MS
            // minutes is a Long passed as the format argument of the minutes string resource. The
            // hours and days branches below do the same.
            context.getString(R.string.friends_requests_time_minutes, minutes)
        }
        diff < DAY_MS -> {
            val hours = diff / HOUR_MS
            context.getString(R.string.friends_requests_time_hours, hours)
        }
        else -> {
            val days = diff / DAY_MS
            context.getString(R.string.friends_requests_time_days, days)
        }
    }

    // The chosen unit phrase is inserted into the prefix format string, so the final text is
    // always the prefix resource wrapping one of the four phrases.
    return context.getString(R.string.friends_requests_time_prefix, timeString)
}

/**
 * Time constants for formatting (in milliseconds).
 */
private const val MINUTE_MS = 60_000L
/**
 * HOUR_MS is 60 × MINUTE_MS and DAY_MS is 24 × HOUR_MS, so every threshold in formatRequestTime is
 * a whole multiple of the one below.
 */
private const val HOUR_MS = 3_600_000L
private const val DAY_MS = 86_400_000L
