/*
 * Shows an invite QR code inside a card, in one of four states: a spinner while loading, an error
 * banner with retry, the QR bitmap in a framed box, or a placeholder when nothing is available.
 * InviteQrCard holds no state of its own and picks the branch from its arguments on each
 * recomposition. The private helpers emit their content straight into the card's centered Column,
 * which stacks what they emit top to bottom. Spacing comes from Dimens.spacing tokens, while the
 * frame and image sizes are fixed dp values.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.coreui.theme.generated.GeneratedSpacingTokens
import com.ixtetra.feature.home.state.HomeError

/**
 * onRetry defaults to a no-op, so the retry action in the error state does nothing unless the
 * caller passes a handler.
 */
@Composable
fun InviteQrCard(
    qrBitmap: androidx.compose.ui.graphics.ImageBitmap?,
    isLoading: Boolean,
    error: HomeError?,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit = {},
) {
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .sizeIn(minHeight = 48.dp),
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        val spacing = Dimens.spacing
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(spacing.lg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The order of checks sets priority: loading beats error, and error beats a bitmap.
            // With isLoading true and an error set, only the spinner shows, and a bitmap is hidden
            // while loading or on error.
            if (isLoading) {
                loadingQrState()
            } else if (error != null) {
                errorQrState(error, onRetry)
            } else if (qrBitmap != null) {
                qrCodeState(qrBitmap)
            } else {
                noQrState()
            }
        }
    }
}

@Composable
private fun loadingQrState() {
    val spacing = Dimens.spacing
    // This is the same 240dp square as the placeholder in noQrState.
    Box(
        modifier =
            Modifier
                .size(240.dp)
                .semantics {
                    this.contentDescription = "Loading QR code"
                },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = MaterialTheme.colorScheme.primary,
        )
    }
    // The text is a sibling of the Box, not inside it, so the Column places it below the spinner
    // square with an md gap.
    Text(
        text = "Generating your invite QR...",
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(top = spacing.md),
    )
}

@Composable
private fun errorQrState(
    error: HomeError,
    onRetry: () -> Unit,
) {
    // fillMaxWidth fills the Column's width, which is the card width minus the lg padding on each
    // side.
    ErrorBanner(
        error = error,
        onRetry = onRetry,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun qrCodeState(qrBitmap: androidx.compose.ui.graphics.ImageBitmap) {
    val spacing = Dimens.spacing
    val gradientBrush = createQrCodeGradientBrush()

    // Emission order sets the vertical layout: the framed QR, an md spacer, the title, then the
    // subtitle with its own xs top padding.
    QrCodeContainer(gradientBrush, qrBitmap, spacing)
    Spacer(modifier = Modifier.height(spacing.md))
    QrCodeTitle()
    QrCodeSubtitle(spacing)
}

@Composable
private fun createQrCodeGradientBrush(): androidx.compose.ui.graphics.Brush {
    // With no start or end given, the gradient runs from the top-left to the bottom-right of the
    // drawn area, and the three colours are spaced evenly along it.
    return androidx.compose.ui.graphics.Brush.linearGradient(
        colors =
            listOf(
                Color(0xFF64B5F6),
                Color(0xFFBA68C8),
                Color(0xFFF48FB1),
            ),
    )
}

@Composable
private fun QrCodeContainer(
    gradientBrush: androidx.compose.ui.graphics.Brush,
    qrBitmap: androidx.compose.ui.graphics.ImageBitmap,
    spacing: GeneratedSpacingTokens,
) {
    // Modifier order matters: clip comes before background so the gradient gets rounded corners,
    // and padding comes after it so the padded edge shows the gradient. The inner box is 236dp, so
    // the ring is 12dp per side if 2×spacing.sm leaves at least 236dp; a larger sm shrinks the
    // white box instead.
    Box(
        modifier =
            Modifier
                .size(260.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(gradientBrush)
                .padding(spacing.sm)
                .testTag("qr_code_container")
                .semantics { contentDescription = "Your invite QR" },
        contentAlignment = Alignment.Center,
    ) {
        QrCodeWhiteBackground(qrBitmap, spacing)
    }
}

@Composable
private fun QrCodeWhiteBackground(
    qrBitmap: androidx.compose.ui.graphics.ImageBitmap,
    spacing: GeneratedSpacingTokens,
) {
    // The white square sits behind the bitmap, and its 16dp corners are smaller than the outer
    // 24dp. The 220dp image leaves an 8dp white margin per side under the same condition on
    // spacing.sm.
    Box(
        modifier =
            Modifier
                .size(236.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(spacing.sm),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            bitmap = qrBitmap,
            contentDescription = null, // Already described by container
            modifier =
                Modifier
                    .size(220.dp)
                    .testTag("qr_code"),
        )
    }
}

@Composable
private fun QrCodeTitle() {
    Text(
        text = "Your Invite QR",
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun QrCodeSubtitle(spacing: GeneratedSpacingTokens) {
    Text(
        text = "Share this QR code with friends to connect",
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(top = spacing.xs),
    )
}

@Composable
private fun noQrState() {
    // The placeholder uses surfaceVariant so it stands out from the card's surface colour.
    Box(
        modifier =
            Modifier
                .size(240.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
                .semantics { contentDescription = "No QR code available" },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "No invite available",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}
