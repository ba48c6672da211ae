/*
 * Renders a home-screen card with a sync caption, an optional place name, a country flag or pin,
 * and an optional sync button. LocationInfoCard builds the outer Card and passes its values,
 * bundled into parameter objects, to LocationInfoCardContent. That function splits them between
 * the header row and the button. One RoundedCornerShape instance is passed down, so the inner
 * gradient, clip and border follow the card's corners. The nullable callbacks decide what is
 * interactive: a null onRequestLocationPermission leaves the card unclickable, and a null
 * onSyncNow leaves out the button.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.coreui.util.FlagEmojiUtil
import com.ixtetra.feature.home.R

/**
 * Percent of the button's shorter side used as the corner radius; at 50 the ends are fully
 * rounded, giving a pill shape.
 */
private const val LOCATION_BUTTON_CORNER_PERCENT = 50

/**
 * syncCaption is the visible text and a11ySyncCaption replaces it for accessibility services, so
 * both are required. modifier comes after several optional parameters, so a caller that skips any
 * of them must pass it by name.
 */
@Composable
fun LocationInfoCard(
    syncCaption: String,
    a11ySyncCaption: String,
    placeName: String? = null,
    countryCode: String? = null,
    onSyncNow: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onRequestLocationPermission: (() -> Unit)? = null
) {
    // Created once and shared with the content column, so the inner background, clip and border
    // match the Card's own 20 dp corners.
    val cardShape = RoundedCornerShape(20.dp)
    val cardModifier = buildLocationCardModifier(modifier, onRequestLocationPermission)

    // The container is secondaryContainer at 35% alpha with zero elevation; the inner column
    // paints its own gradient on top of it.
    Card(
        modifier = cardModifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.35f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        LocationInfoCardContent(
            LocationInfoCardContentParams(
                cardShape = cardShape,
                syncCaption = syncCaption,
                a11ySyncCaption = a11ySyncCaption,
                placeName = placeName,
                countryCode = countryCode,
                onSyncNow = onSyncNow
            )
        )
    }
}

private fun buildLocationCardModifier(
    modifier: Modifier,
    onRequestLocationPermission: (() -> Unit)?
): Modifier {
    val fullWidthModifier = modifier.fillMaxWidth()
    // The whole card only becomes clickable when a permission request handler is supplied.
    val clickModifier = if (onRequestLocationPermission != null) {
        Modifier.clickable(onClick = onRequestLocationPermission)
    } else {
        Modifier
    }
    // The click modifier is appended after the width fill; when it is the empty Modifier, then
    // returns the chain unchanged.
    return fullWidthModifier.then(clickModifier)
}

@Composable
private fun LocationInfoCardContent(params: LocationInfoCardContentParams) {
    // spacedBy inserts the md gap only between children, so when the button is absent the header
    // stands alone with no trailing gap.
    Column(
        modifier = buildLocationCardContentModifier(params.cardShape),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing.md)
    ) {
        LocationInfoCardHeader(
            LocationInfoCardHeaderParams(
                syncCaption = params.syncCaption,
                a11ySyncCaption = params.a11ySyncCaption,
                placeName = params.placeName,
                countryCode = params.countryCode
            )
        )
        // A null onSyncNow removes the button entirely rather than showing a disabled one.
        if (params.onSyncNow != null) {
            LocationInfoCardSyncButton(params.onSyncNow)
        }
    }
}

@Composable
private fun buildLocationCardContentModifier(cardShape: RoundedCornerShape): Modifier {
    val spacing = Dimens.spacing
    // Order matters: the gradient is drawn in cardShape, clip confines later drawing to that
    // shape, and then the border is drawn. padding comes last, so the gradient and border span the
    // full width while the content is inset by spacing.md on every side.
    val modifier = Modifier
        .fillMaxWidth()
        .background(
            brush = Brush.linearGradient(
                colors = listOf(
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                    MaterialTheme.colorScheme.secondary.copy(alpha = 0.12f),
                )
            ),
            shape = cardShape
        )
        .clip(cardShape)
    return modifier
        .border(
            width = 1.dp,
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f),
            shape = cardShape
        )
        .padding(horizontal = spacing.md, vertical = spacing.md)
}

@Composable
private fun LocationInfoCardHeader(params: LocationInfoCardHeaderParams) {
    val spacing = Dimens.spacing
    // Icon and text sit side by side, centred vertically and md apart; the text column takes the
    // remaining width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing.md),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LocationInfoCardIcon(params.countryCode)
        LocationInfoCardText(
            syncCaption = params.syncCaption,
            a11ySyncCaption = params.a11ySyncCaption,
            placeName = params.placeName
        )
    }
}

@Composable
private fun LocationInfoCardIcon(countryCode: String?) {
    val spacing = Dimens.spacing
    // Shows the country flag when one can be derived, otherwise a generic location pin.
    val flagEmoji = FlagEmojiUtil.countryCodeToFlagEmoji(countryCode)
    // Both branches use the same 48 dp circle with a 14% primary tint, so the header layout is the
    // same whichever one is shown. The emoji is centred with wrapContentSize, while the icon is
    // inset by spacing.sm padding.
    if (flagEmoji != null) {
        Text(
            text = flagEmoji,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.14f))
                .wrapContentSize(Alignment.Center),
            fontSize = 32.sp,
            textAlign = TextAlign.Center
        )
    } else {
        // With a null contentDescription the pin is treated as decorative, and the caption carries
        // the meaning for screen readers.
        Icon(
            imageVector = Icons.Default.LocationOn,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.14f))
                .padding(spacing.sm),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}

@Composable
private fun RowScope.LocationInfoCardText(
    syncCaption: String,
    a11ySyncCaption: String,
    placeName: String?
) {
    val spacing = Dimens.spacing
    Column(
        modifier = Modifier.weight(1f),
        horizontalAlignment = Alignment.Start
    ) {
        val titleMedium = MaterialTheme.typography.titleMedium
        val onSurface = MaterialTheme.colorScheme.onSurface
        // contentDescription overrides the visible syncCaption for accessibility. The polite live
        // region makes screen readers announce caption changes without interrupting current
        // speech.
        val captionSemantics = Modifier.semantics {
            contentDescription = a11ySyncCaption
            liveRegion = LiveRegionMode.Polite
        }
        Text(
            text = syncCaption,
            modifier = captionSemantics,
            color = onSurface,
            style = titleMedium
        )
        // A null, empty or whitespace-only place name skips both the spacer and the label, so the
        // caption stands alone.
        if (!placeName.isNullOrBlank()) {
            Spacer(Modifier.height(spacing.xs))
            Text(
                text = placeName,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.2.sp
                )
            )
        }
    }
}

@Composable
private fun LocationInfoCardSyncButton(onSyncNow: () -> Unit) {
    val spacing = Dimens.spacing
    // Stretches across the card; the primary colour at 18% alpha gives a light tonal fill behind
    // primary-coloured content.
    FilledTonalButton(
        onClick = onSyncNow,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(LOCATION_BUTTON_CORNER_PERCENT),
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.18f),
            contentColor = MaterialTheme.colorScheme.primary
        )
    ) {
        // The 18 dp icon has no description; the localised label after the spacer gives the button
        // its accessible name.
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(Modifier.width(spacing.sm))
        Text(
            text = stringResource(R.string.home_location_sync_now),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
