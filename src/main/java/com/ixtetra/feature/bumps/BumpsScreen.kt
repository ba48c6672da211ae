/*
 * Renders a bump history screen in Compose from a view model's UI state. bumpsScreen collects the
 * state, builds a reload lambda and a callbacks holder, and passes both to BumpsScreenContent,
 * which chooses a skeleton, an error view or the success content. Success content shows either an
 * empty state or a lazy list: an optional current-location card, then one card per bump. Each bump
 * card shows two initial badges, the paired user ids, optional coordinates and a formatted
 * timestamp. Retry, refresh and home navigation all go through the same callbacks object.
 */
package com.ixtetra.feature.bumps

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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.core.model.Bump
import com.ixtetra.core.util.DateFormatter
import com.ixtetra.coreui.components.bumpsSkeleton
import com.ixtetra.coreui.components.emptyBumpsState
import com.ixtetra.coreui.components.errorState
import com.ixtetra.coreui.theme.Dimens

/**
 * Bumps screen showing the bump history and the current location.
 *
 * This screen displays:
 * - A list of bumps
 * - The current location, when known
 * - Empty state when no bumps are available
 * - Loading and error states
 *
 * @param viewModel The BumpsViewModel providing UI state via StateFlow
 * @param onNavigateToHome Optional callback to navigate to the home screen
 * @param modifier Modifier for customizing the composable
 */
@Composable
fun bumpsScreen(
    viewModel: BumpsViewModel,
    onNavigateToHome: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED. Each new emission recomposes this
    // function, which rebuilds the lambda and callbacks below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Reads uiState when invoked, not when the lambda is built, so a retry always uses the state
    // shown at that moment. Only Success carries the user id; from Error the signed-in user's
    // bumps are loaded again.
    val reloadBumps: () -> Unit = {
        val state = uiState
        val currentUserId = (state as? BumpsUiState.Success)?.currentUserId
        if (currentUserId != null) {
            viewModel.loadBumps(currentUserId)
        } else {
            viewModel.loadBumpsIfAuthenticated()
        }
    }

    // A new holder is created on every recomposition. It carries the optional home callback
    // unchanged, so emptyBumpsState receives null when the caller supplied none.
    val callbacks =
        BumpsScreenCallbacks(
            onNavigateToHome = onNavigateToHome,
            onReload = reloadBumps,
        )

    BumpsScreenContent(
        uiState = uiState,
        modifier = modifier,
        callbacks = callbacks,
    )
}

/**
 * Maps each state to one full-screen composable. All three receive the caller's modifier as is.
 */
@Composable
private fun BumpsScreenContent(
    uiState: BumpsUiState,
    modifier: Modifier,
    callbacks: BumpsScreenCallbacks,
) {
    when (uiState) {
        is BumpsUiState.Loading -> {
            bumpsSkeleton(modifier = modifier)
        }

        is BumpsUiState.Success -> {
            BumpsSuccessContent(
                state = uiState,
                modifier = modifier,
                callbacks = callbacks,
            )
        }

        is BumpsUiState.Error -> {
            // The title is fixed and only the message comes from the state. Retry runs the same
            // reload as the empty-state refresh.
            errorState(
                title = "Failed to load bumps",
                message = uiState.message,
                onRetry = callbacks.onReload,
                modifier = modifier,
            )
        }
    }
}

/**
 * Chooses between the empty state and the list. The Success state is passed whole so both
 * coordinates and the bump list come from one snapshot.
 */
@Composable
private fun BumpsSuccessContent(
    state: BumpsUiState.Success,
    modifier: Modifier,
    callbacks: BumpsScreenCallbacks,
) {
    // An empty bump list shows the empty state even when the current location is known. The
    // location card only appears alongside at least one bump.
    if (state.bumps.isEmpty()) {
        emptyBumpsState(
            onRefresh = callbacks.onReload,
            onNavigateToHome = callbacks.onNavigateToHome,
            modifier = modifier,
        )
    } else {
        val spacing = Dimens.spacing

        // fillMaxSize is chained after the caller's modifier. The semantics label gives the list a
        // fixed description for accessibility lookups. Items get lg padding around the list and sm
        // gaps between them.
        LazyColumn(
            modifier =
                modifier
                    .fillMaxSize()
                    .semantics { contentDescription = "Bumps List" },
            contentPadding = PaddingValues(spacing.lg),
            verticalArrangement = Arrangement.spacedBy(spacing.sm),
        ) {
            // Current location card
            if (state.currentLatitude != null && state.currentLongitude != null) {
                // The card needs both coordinates. If only latitude is set, the list starts
                // directly with the first bump.
                item {
                    currentLocationCard(
                        latitude = state.currentLatitude,
                        longitude = state.currentLongitude,
                    )
                }
            }

            // Bumps list
            items(
                items = state.bumps,
            ) { bump ->
                bumpRow(bump = bump)
            }
        }
    }
}

/**
 * A full-width card with 2.dp elevation and a fixed "Bump Row" description, so every row carries
 * the same label.
 */
@Composable
fun bumpRow(bump: Bump) {
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics { contentDescription = "Bump Row" },
        elevation =
            androidx.compose.material3.CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
    ) {
        bumpRowContent(bump = bump)
    }
}

@Composable
private fun bumpRowContent(bump: Bump) {
    val spacing = Dimens.spacing

    // The md padding wraps the whole row. A second md spacer separates the badges from the text
    // column.
    Row(
        modifier = Modifier.padding(spacing.md),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        bumpRowAvatars(bump = bump)
        Spacer(modifier = Modifier.width(spacing.md))
        bumpRowDetails(bump = bump)
    }
}

@Composable
private fun bumpRowAvatars(bump: Bump) {
    val spacing = Dimens.spacing

    // Initials of the two users involved in the bump
    Surface(
        modifier = Modifier.size(40.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Only the first character of the id is used, uppercased. For example, "bob" gives
            // "B". An empty id shows "?". Uppercasing returns a String, so one character can
            // become more than one.
            Text(
                text = bump.userAId.firstOrNull()?.toString()?.uppercase() ?: "?",
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
    // Only sm separates the two badges, tighter than the md gap that follows them in
    // bumpRowContent.
    Spacer(modifier = Modifier.width(spacing.sm))
    Surface(
        modifier = Modifier.size(40.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = bump.userBId.firstOrNull()?.toString()?.uppercase() ?: "?",
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

@Composable
private fun bumpRowDetails(bump: Bump) {
    Column {
        // The full ids are joined with " & ". For example, "bob" and "ann" give "bob & ann", while
        // the badges show only initials.
        Text(
            text = "${bump.userAId} & ${bump.userBId}",
            style = MaterialTheme.typography.titleSmall,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
        )
        // Both coordinates must be present for this line to appear. Values print with Double's
        // default toString, so they are not rounded like the current-location card's four
        // decimals.
        if (bump.latitude != null && bump.longitude != null) {
            Text(
                text = "Location: ${bump.latitude}, ${bump.longitude}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The raw Long is handed to DateFormatter unchanged. Any unit or relative wording comes
        // from that formatter.
        Text(
            text = formatTimestamp(bump.timestamp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

private fun formatTimestamp(timestamp: Long): String = DateFormatter.formatLastUpdated(timestamp)

/**
 * Displays current location coordinates in a highlighted card.
 *
 * @param latitude Current latitude coordinate
 * @param longitude Current longitude coordinate
 */
@Composable
private fun currentLocationCard(
    latitude: Double,
    longitude: Double,
) {
    val spacing = Dimens.spacing

    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics { contentDescription = "Current Location" },
        colors =
            androidx.compose.material3.CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
            ),
        elevation =
            androidx.compose.material3.CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            ),
    ) {
        Row(
            modifier = Modifier.padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "\uD83D\uDCCD Current Location",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
            // The weighted spacer takes the leftover width, pushing the coordinates to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            // Each value is rounded to four decimals. For example, 52.520008 and 13.404954 become
            // "52.5200, 13.4050". String.format uses the default locale, so the decimal separator
            // can be a comma.
            Text(
                text = String.format("%.4f, %.4f", latitude, longitude),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                modifier =
                    Modifier.semantics {
                        // Screen readers get the unrounded values in words, while the visible text
                        // shows the four-decimal form.
                        contentDescription =
                            "Current coordinates: $latitude latitude, $longitude longitude"
                    },
            )
        }
    }
}
