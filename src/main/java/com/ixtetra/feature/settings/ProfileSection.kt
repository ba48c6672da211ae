/*
 * Renders the settings profile card: a row with the user's avatar, their name, email and
 * member-since text, and a tinted button. ProfileSection supplies the card styling and hands its
 * content to ProfileCardContent. ProfileCardContent lays out the row and delegates the three text
 * lines to ProfileInfo. The avatar and the button both call the same onAvatarClick callback.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixtetra.core.util.DateFormatter
import com.ixtetra.coreui.components.profileImage
import com.ixtetra.coreui.theme.Dimens

@Composable
fun ProfileSection(
    data: ProfileSectionData,
    onAvatarClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so the card always
    // spans the available width while keeping any padding or other modifiers the caller passes.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        ProfileCardContent(data, onAvatarClick)
    }
}

@Composable
private fun ProfileCardContent(
    data: ProfileSectionData,
    onAvatarClick: () -> Unit,
) {
    // md sets both the card's inner padding and the gap after the avatar; sm sets the vertical
    // spacing between column children.
    val spacing = Dimens.spacing
    Column(
        modifier = Modifier.padding(spacing.md),
        verticalArrangement = Arrangement.spacedBy(spacing.sm),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // clickable follows size, so the tap target is exactly the 68dp avatar box.
            profileImage(
                photoUrl = data.photoUrl,
                displayName = data.userName,
                modifier = Modifier
                    .size(68.dp)
                    .clickable(onClick = onAvatarClick),
            )
            Spacer(modifier = Modifier.width(spacing.md))
            // The creation date is formatted here by DateFormatter.formatMemberSince, so
            // ProfileInfo only handles display strings.
            ProfileInfo(
                data.userName,
                data.userEmail,
                DateFormatter.formatMemberSince(data.userCreatedAt),
            )
            // clip precedes background, so the 12% primary tint is drawn inside the 12dp rounded
            // corners rather than as a square.
            IconButton(
                onClick = onAvatarClick,
                modifier = Modifier.clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
            ) {
            }
        }
    }
}

@Composable
private fun RowScope.ProfileInfo(
    userName: String,
    userEmail: String,
    memberSince: String,
) {
    // weight(1f) gives this column all the row width left after the avatar, spacer and button,
    // which keeps the button at the row's end.
    Column(
        modifier = Modifier.weight(1f, fill = true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = userName,
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = userEmail,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // memberSince fills the placeholder of the settings_profile_member_since string resource.
        Text(
            text = stringResource(R.string.settings_profile_member_since, memberSince),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
