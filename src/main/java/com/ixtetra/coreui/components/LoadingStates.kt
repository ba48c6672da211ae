/*
 * Draws Compose placeholders shown while content loads: an animated shimmer box, skeleton cards
 * and screens built from it, and a spinner with a message. shimmerEffect is the building block,
 * and it takes its size and shape entirely from the caller's modifier. skeletonCard and
 * homeSkeleton (through its three private sections) arrange shimmers with spacers and faint
 * dividers. listSkeleton repeats skeletonCard in a LazyColumn, and friendsSkeleton and
 * notificationsSkeleton only fix its item count. All spacing reads Dimens.spacing tokens.
 */
package com.ixtetra.coreui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.Dimens

/**
 * Fractions of the available width used by skeletonCard's title bar (70%) and subtitle bar (50%).
 */
private const val FILL_WIDTH_50_PERCENT = 0.5f
private const val FILL_WIDTH_70_PERCENT = 0.7f

/**
 * Shimmer loading effect
 */
@Composable
fun shimmerEffect(modifier: Modifier = Modifier) {
    // Each shimmerEffect call creates its own transition, which runs for as long as that call
    // stays in composition.
    val infiniteTransition = rememberInfiniteTransition(label = "shimmer")
    // Runs linearly from 0 to 1000 over 1200 ms, then jumps back to 0 (Restart), so the sweep
    // always moves one way and then resets. For example, at 600 ms the value is 500, and the
    // gradient's end point is (500, 500) px.
    val translateAnimation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )

    // Both ends use alpha 0.6 and the middle uses 0.2, so a lighter band sits in the middle of the
    // gradient.
    val surfaceVariant = MaterialTheme.colorScheme.surfaceVariant
    val colors = listOf(
        surfaceVariant.copy(alpha = 0.6f),
        surfaceVariant.copy(alpha = 0.2f),
        surfaceVariant.copy(alpha = 0.6f)
    )

    // Goes diagonally from the top-left corner to (t, t), so the band travels at 45 degrees. Past
    // the end point the default clamp mode repeats the last colour, so area beyond it shows alpha
    // 0.6.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset.Zero,
        end = Offset(translateAnimation, translateAnimation)
    )

    // The visible rounding comes from the clip the caller puts in the modifier, which comes before
    // background in the chain. The trailing 8 dp clip only affects content drawn after it, and
    // this Box has no content.
    Box(
        modifier = modifier
            .background(brush)
            .clip(RoundedCornerShape(8.dp))
    )
}

/**
 * Skeleton placeholder for cards
 */
@Composable
fun skeletonCard(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.spacing.md, vertical = Dimens.spacing.sm)
            .semantics {
                // A fixed label, so accessibility services and tests can find the placeholder
                // card.
                contentDescription = "Loading Card Skeleton"
            },
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // A 40 dp avatar circle, followed by a column holding a title bar and a subtitle bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.spacing.md),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar placeholder
            shimmerEffect(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
            )

            Spacer(modifier = Modifier.width(Dimens.spacing.md))

            // The column's fillMaxWidth fractions measure against the width the Row leaves after
            // the avatar and the spacer.
            Column {
                // Title placeholder
                shimmerEffect(
                    modifier = Modifier
                        .fillMaxWidth(FILL_WIDTH_70_PERCENT)
                        .height(Dimens.spacing.md)
                        .clip(RoundedCornerShape(4.dp))
                )

                Spacer(modifier = Modifier.height(Dimens.spacing.sm))

                // Subtitle placeholder
                shimmerEffect(
                    modifier = Modifier
                        .fillMaxWidth(FILL_WIDTH_50_PERCENT)
                        .height(Dimens.spacing.sm + Dimens.spacing.xs)
                        .clip(RoundedCornerShape(4.dp))
                )
            }
        }
    }
}

/**
 * Skeleton layout for the entire Home screen
 */
@Composable
fun homeSkeleton(modifier: Modifier = Modifier) {
    // Centring only shows on the header's fixed-width photo and name bar; the section rows fill
    // the full width.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimens.spacing.lg),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Sections are stacked top to bottom. Each section ends with its own spacing and divider,
        // except the friends section, which is last.
        homeSkeletonHeader()
        homeSkeletonBumpsSection()
        homeSkeletonFriendsSection()
    }
}

/**
 * A 220 dp photo square, a 120 dp name bar, and a 1 dp divider drawn as an empty Surface with a
 * faint outline colour.
 */
@Composable
private fun homeSkeletonHeader() {
    // photo
    shimmerEffect(
        modifier = Modifier
            .size(220.dp)
            .clip(RoundedCornerShape(16.dp))
    )

    Spacer(Modifier.height(Dimens.spacing.md))

    // skeleton name
    shimmerEffect(
        modifier = Modifier
            .width(120.dp)
            .height(Dimens.spacing.lg)
            .clip(RoundedCornerShape(4.dp))
    )

    Spacer(Modifier.height(Dimens.spacing.lg))

    // divider line
    Surface(
        modifier = Modifier.fillMaxWidth().height(1.dp),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
    ) {}

    Spacer(Modifier.height(Dimens.spacing.md))
}

/**
 * A header row with two bars pushed to opposite ends, then a row of three 120×100 dp tiles, then a
 * divider.
 */
@Composable
private fun homeSkeletonBumpsSection() {
    // bumps header skeleton
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        shimmerEffect(
            modifier = Modifier
                .width(100.dp)
                .height(Dimens.spacing.md + Dimens.spacing.xs)
                .clip(RoundedCornerShape(4.dp))
        )
        shimmerEffect(
            modifier = Modifier
                .width(60.dp)
                .height(Dimens.spacing.md + Dimens.spacing.xs)
                .clip(RoundedCornerShape(4.dp))
        )
    }

    Spacer(Modifier.height(Dimens.spacing.md))

    // bump card shimmers
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing.sm + Dimens.spacing.xs)
    ) {
        // The fixed count draws three tiles. For example, 3 × 120 dp plus two gaps of sm + xs
        // each.
        repeat(3) {
            shimmerEffect(
                modifier = Modifier
                    .width(120.dp)
                    .height(100.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
    }

    Spacer(Modifier.height(Dimens.spacing.lg))

    // divider line
    Surface(
        modifier = Modifier.fillMaxWidth().height(1.dp),
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
    ) {}

    Spacer(Modifier.height(Dimens.spacing.md))
}

/**
 * Same layout as the bumps section, but with an 80 dp title bar and no trailing divider or spacer.
 */
@Composable
private fun homeSkeletonFriendsSection() {
    // friends header skeleton
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        shimmerEffect(
            modifier = Modifier
                .width(80.dp)
                .height(Dimens.spacing.md + Dimens.spacing.xs)
                .clip(RoundedCornerShape(4.dp))
        )
        shimmerEffect(
            modifier = Modifier
                .width(60.dp)
                .height(Dimens.spacing.md + Dimens.spacing.xs)
                .clip(RoundedCornerShape(4.dp))
        )
    }

    Spacer(Modifier.height(Dimens.spacing.md))

    // friend card shimmers
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacing.sm + Dimens.spacing.xs)
    ) {
        repeat(3) {
            shimmerEffect(
                modifier = Modifier
                    .width(120.dp)
                    .height(100.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
        }
    }
}

/**
 * Skeleton layout for a list of cards
 */
@Composable
fun listSkeleton(
    itemCount: Int = 5,
    modifier: Modifier = Modifier
) {
    // Fills the space it is given. contentPadding puts md around the list, and spacedBy puts sm
    // between cards.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .semantics {
                contentDescription = "Loading List Skeleton"
            },
        contentPadding = PaddingValues(
            horizontal = Dimens.spacing.md,
            vertical = Dimens.spacing.md
        ),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing.sm)
    ) {
        // An itemCount of 0 leaves only the padded, empty column.
        items(itemCount) {
            // skeletonCard adds its own md horizontal padding, so each card's edge sits md + md in
            // from the list's edge.
            skeletonCard()
        }
    }
}

/**
 * Full screen loading indicator with a message
 */
@Composable
fun fullScreenLoading(
    message: String = "Loading...",
    modifier: Modifier = Modifier
) {
    // The Box fills the screen and centres the spinner-and-message column in both directions.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(48.dp)
                    .semantics {
                        // A fixed label that stays the same whatever message is passed.
                        contentDescription = "Loading Indicator"
                    },
                color = MaterialTheme.colorScheme.primary
            )

            Spacer(Modifier.height(Dimens.spacing.md))

            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.semantics {
                    // A fixed label that stays the same whatever the message text says.
                    contentDescription = "Loading Message"
                }
            )
        }
    }
}

/**
 * Skeleton layout for friends list
 */
@Composable
fun friendsSkeleton(
    modifier: Modifier = Modifier
) {
    // Six placeholder cards.
    listSkeleton(itemCount = 6, modifier = modifier)
}

/**
 * Skeleton layout for notifications list
 */
@Composable
fun notificationsSkeleton(
    modifier: Modifier = Modifier
) {
    // Four placeholder cards.
    listSkeleton(itemCount = 4, modifier = modifier)
}
