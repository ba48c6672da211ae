package com.ixtetra.coreui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.ixtetra.core.util.Logger
import com.ixtetra.coreui.theme.AppShapes
import com.ixtetra.coreui.theme.Dimens

/**
 * Card container for QR code display.
 *
 * Provides consistent styling with rounded corners and padding
 * for QR code presentation.
 *
 * @param data QR code content
 * @param modifier Modifier for the card
 * @param logger Logger passed on to the QR code renderer
 */
@Composable
fun qrCodeCard(
    data: String,
    modifier: Modifier = Modifier,
    logger: Logger,
) {
    val spacing = Dimens.spacing

    // Clip before background so the surface fill follows the rounded corners. Padding comes last,
    // so the code sits inset inside that surface.
    Box(
        modifier =
            modifier
                .clip(AppShapes.large)
                .background(MaterialTheme.colorScheme.surface)
                .padding(spacing.sm),
        contentAlignment = Alignment.TopStart,
    ) {
        // Fills the width left after the padding.
        styledQRCode(
            data = data,
            modifier = Modifier.fillMaxWidth(),
            logger = logger,
        )
    }
}
