package com.ixtetra.coreui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImage

/**
 * Profile image with fallback to initials.
 *
 * Features:
 * - Coil caching (automatic memory + disk cache)
 * - Circle clip
 * - Fallback to initials when no photo or on load error
 *
 * @param photoUrl URL of the profile photo, or null if not set
 * @param displayName User's display name for initials fallback
 * @param modifier Modifier for the component (should include size)
 */
@Composable
fun profileImage(
    photoUrl: String?,
    displayName: String?,
    modifier: Modifier = Modifier,
) {
    // Keyed on photoUrl so a new URL clears a previous load error and is tried again, instead of
    // keeping initials for good.
    var imageLoadError by remember(photoUrl) { mutableStateOf(false) }

    // Clip comes before background, so the primary fill and the photo both stay inside the circle.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary),
        contentAlignment = Alignment.Center,
    ) {
        // A blank URL is treated the same as a missing one and is never passed to Coil.
        if (photoUrl.isNullOrBlank() || imageLoadError) {
            // Fallback: initials if no photo or on error
            Text(
                text = getInitials(displayName),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.Bold,
            )
        } else {
            // Coil handles caching automatically (memory + disk)
            AsyncImage(
                model = photoUrl,
                contentDescription = "Profile picture",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                onError = {
                    imageLoadError = true
                },
            )
        }
    }
}

/**
 * Extract initials from display name (max 2 chars).
 * Examples:
 * - "John Doe" -> "JD"
 * - "Alice" -> "A"
 * - "" -> "?"
 */
private fun getInitials(displayName: String?): String =
    if (displayName.isNullOrBlank()) {
        "?"
    } else {
        // Only the first two space-separated pieces count, so "Mary Ann Lee" gives "MA". Empty
        // pieces from extra spaces add nothing, and "?" is returned if nothing remains.
        displayName
            .split(" ")
            .filter { it.isNotEmpty() }
            .take(2)
            .joinToString("") { word ->
                word.firstOrNull()?.toString()?.uppercase() ?: ""
            }.take(2)
            .ifEmpty { "?" }
    }
