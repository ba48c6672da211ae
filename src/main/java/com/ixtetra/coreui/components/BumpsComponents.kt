/*
 * Renders bump history entries as cards, plus a placeholder list shown in their place while there
 * is nothing to display. bumpsSkeleton draws five shimmer cards laid out like a real row: a 40dp
 * circle, a gap of the same width, then two bars of text height. bumpRow wraps bumpRowContent in a
 * surface card, and that content places the avatar, a spacer and the details column in order. The
 * details show a fixed title, the formatted timestamp and, only when present, the location.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixtetra.core.model.Bump
import com.ixtetra.core.util.DateFormatter
import com.ixtetra.coreui.theme.Dimens

/**
 * Width fractions of the details column for the two placeholder bars, so the first bar is longer
 * than the second and they read as uneven lines of text.
 */
private const val SHIMMER_WIDTH_LARGE = 0.7f
private const val SHIMMER_WIDTH_SMALL = 0.5f

@Composable
fun bumpsSkeleton(modifier: Modifier = Modifier) {
    val spacing = Dimens.spacing
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = spacing.md,
            vertical = spacing.md,
        ),
        verticalArrangement = Arrangement.spacedBy(spacing.sm),
    ) {
        // Always five placeholder items, however many bumps later load.
        items(5) {
            IxtetraCard(
                modifier = Modifier.fillMaxWidth(),
                style = IxtetraCardStyle.Surface,
            ) {
                // Padding, alignment and the 40dp box match bumpRowContent, so a skeleton card
                // takes the same space as a loaded row; a 20dp corner radius on a 40dp box makes a
                // full circle.
                Row(
                    modifier = Modifier.padding(spacing.md),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Avatar skeleton
                    shimmerEffect(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(20.dp)),
                    )

                    // Same sm + xs gap as the loaded row uses between avatar and details.
                    Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))

                    Column {
                        shimmerEffect(
                            modifier = Modifier
                                .fillMaxWidth(SHIMMER_WIDTH_LARGE)
                                .height(spacing.md)
                                .clip(RoundedCornerShape(4.dp)),
                        )
                        Spacer(modifier = Modifier.height(spacing.xs))
                        shimmerEffect(
                            modifier = Modifier
                                .fillMaxWidth(SHIMMER_WIDTH_SMALL)
                                .height(spacing.sm + spacing.xs)
                                .clip(RoundedCornerShape(4.dp)),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun bumpRow(
    bump: Bump,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so whatever it adds is applied before fillMaxWidth.
    IxtetraCard(
        modifier = modifier.fillMaxWidth(),
        style = IxtetraCardStyle.Surface,
    ) {
        bumpRowContent(bump)
    }
}

@Composable
private fun bumpRowContent(bump: Bump) {
    val spacing = Dimens.spacing
    Row(
        modifier = Modifier.padding(spacing.md),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        bumpRowAvatar()
        Spacer(modifier = Modifier.width(spacing.sm + spacing.xs))
        bumpRowDetails(bump)
    }
}

@Composable
private fun bumpRowAvatar() {
    // Empty content leaves a plain primary-colored circle; the clip after size rounds it, since
    // the Surface keeps its default shape.
    Surface(
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(20.dp)),
        color = MaterialTheme.colorScheme.primary,
    ) {
    }
}

@Composable
private fun bumpRowDetails(bump: Bump) {
    Column {
        Text(
            text = "Bump with Friend",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = formatBumpTime(bump.timestamp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // A null location adds no third line, so the row shows only the title and time.
        bump.location?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * The displayed time depends entirely on DateFormatter, which receives the raw Long timestamp
 * unchanged.
 */
private fun formatBumpTime(timestamp: Long): String = DateFormatter.formatBumpTime(timestamp)
