/*
 * Provides the app's shared button and card composables as thin wrappers over Material 3
 * components, so call sites get the same sizing, padding, shape and accessibility label
 * everywhere. Both buttons read spacing tokens from Dimens, using one token as a minimum height
 * and two others as content padding. They then chain the caller's modifier through two private
 * extensions: one adds a semantics content description only when a string is given, and the other
 * pins the minimum height. The card maps an IxtetraCardStyle to a container colour from the
 * current colour scheme and reuses the content-description extension.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.Dimens

/** Modifier that pins a minimum height so a button meets the touch-target minimum. */
private fun Modifier.applyTouchTarget(minHeight: Dp): Modifier =
    this
        .defaultMinSize(minHeight = minHeight)
        .heightIn(min = minHeight)

/** Modifier that attaches an accessibility content description when one was provided. */
@Composable
private fun Modifier.applyContentDescription(description: String?): Modifier =
    description?.let { desc ->
        val properties: SemanticsPropertyReceiver.() -> Unit = remember(desc) {
            { contentDescription = desc }
        }
        // The lambda is remembered with desc as its key, so recompositions with the same text pass
        // the same lambda instance to semantics. A null description skips this branch and returns
        // the receiver unchanged.
        semantics(properties = properties)
    } ?: this

/**
 * Primary action button (filled tonal).
 * Enforces a minimum touch-target height.
 */
@Composable
fun IxtetraPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    colors: ButtonColors = ButtonDefaults.filledTonalButtonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // Dimens.spacing supplies three tokens here: xxxl sets the minimum height, md the horizontal
    // padding and sm the vertical padding. Changing any of these tokens changes every primary
    // button.
    val spacing = Dimens.spacing
    // The caller's modifier comes first, then the description, then the height floor. Because the
    // floor comes last, a caller's own height modifier is still combined with it rather than
    // simply replacing it.
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier
            .applyContentDescription(contentDescription)
            .applyTouchTarget(spacing.xxxl),
        enabled = enabled,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = spacing.md,
            vertical = spacing.sm,
        ),
        content = content,
    )
}

/**
 * Outline-stroke button.
 * Enforces a minimum touch-target height.
 */
@Composable
fun IxtetraOutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // The same tokens as the primary button keep both variants the same height and padding.
    val spacing = Dimens.spacing
    // Unlike the primary button, this passes MaterialTheme.shapes.medium explicitly, which matches
    // the card's corner shape.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .applyContentDescription(contentDescription)
            .applyTouchTarget(spacing.xxxl),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = colors,
        contentPadding = PaddingValues(
            horizontal = spacing.md,
            vertical = spacing.sm,
        ),
        content = content,
    )
}

/**
 * Consistent card surface.
 *
 * @param style controls the container colour. Default uses `surface`; [IxtetraCardStyle.SurfaceVariant]
 *   renders with `surfaceVariant` tint.
 */
@Composable
fun IxtetraCard(
    modifier: Modifier = Modifier,
    style: IxtetraCardStyle = IxtetraCardStyle.Surface,
    contentDescription: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The when is used as a value, so it must cover every IxtetraCardStyle; a new style will not
    // compile until it gets a branch here.
    val colors: CardColors = when (style) {
        IxtetraCardStyle.Surface -> CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        )
        IxtetraCardStyle.SurfaceVariant -> CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
        )
        // Primary and Error use the container variants of the scheme rather than the base primary
        // and error colours.
        IxtetraCardStyle.Primary -> CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
        )
        IxtetraCardStyle.Error -> CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.errorContainer,
        )
    }

    // The elevation is fixed at 2.dp for every style, so only the container colour varies between
    // styles.
    Card(
        modifier = modifier.applyContentDescription(contentDescription),
        shape = MaterialTheme.shapes.medium,
        colors = colors,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        ),
        content = content,
    )
}
