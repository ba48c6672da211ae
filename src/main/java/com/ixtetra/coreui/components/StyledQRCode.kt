/*
 * Shows a QR code for a string inside a fixed-size white box with rounded corners. The bitmap is
 * built in a coroutine keyed on data and kept in remembered state. Until a bitmap exists, or if
 * generation returns null, the box shows fallback text instead.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixtetra.core.util.qr.QRCodeUtil
import com.ixtetra.coreui.R
import com.ixtetra.coreui.util.a11yContentDescription

@Composable
fun styledQRCode(
    data: String,
    modifier: Modifier = Modifier,
    logger: com.ixtetra.core.util.Logger
) {
    // Starts as null, so the first composition shows the fallback text.
    var qrBitmap by remember { mutableStateOf<android.graphics.Bitmap?>(null) }

    // Generate QR code bitmap when data changes
    LaunchedEffect(data) {
        // Runs again whenever data changes. The old bitmap stays on screen until the new result is
        // assigned.
        qrBitmap = QRCodeUtil.generateOptimized(data, QR_CODE_SIZE, QR_CODE_SIZE, logger = logger)
    }

    Box(
        modifier = modifier
            .size(QR_CODE_DISPLAY_SIZE_DP.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .a11yContentDescription(R.string.a11y_qr_code),
        contentAlignment = Alignment.Center
    ) {
        // Copied into a local val so the delegated state can be smart-cast to non-null.
        val bitmap = qrBitmap
        if (bitmap != null) {
            // The description is null because the enclosing Box already carries the accessibility
            // label.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.size(QR_CODE_IMAGE_SIZE_DP.dp)
            )
        } else {
            Text(
                text = "Invalid QR Data",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * This is the bitmap size in pixels, not in dp.
 */
private const val QR_CODE_SIZE = 200
private const val QR_CODE_DISPLAY_SIZE_DP = 200
/**
 * A 180 dp image centered in the 200 dp box leaves a 10 dp white margin on each side.
 */
private const val QR_CODE_IMAGE_SIZE_DP = 180
