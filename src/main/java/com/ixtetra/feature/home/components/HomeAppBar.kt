/*
 * Renders the Home screen's top bar as a Material 3 TopAppBar with an empty title and a single
 * action row. The row holds a notifications button with an optional circular count badge, then an
 * avatar button that draws profileImage. Accessibility descriptions are resolved from unreadCount
 * before the bar is built. Clicks go straight to the caller's lambdas, and no state is held here,
 * so passing a new unreadCount on recomposition redraws the badge and its descriptions.
 */
package com.ixtetra.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixtetra.coreui.components.profileImage
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.feature.home.R

/**
 * Top app bar for the Home screen.
 *
 * Right: Notification bell with badge + user avatar.
 *
 * TalkBack: Notification and avatar buttons have descriptive [contentDescription]s via [stringResource].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeAppBar(
    onAvatarClick: () -> Unit,
    onNotificationsClick: () -> Unit,
    unreadCount: Int = 0,
    userPhotoUrl: String? = null,
    userDisplayName: String? = null,
) {
    // The description is resolved here, outside the semantics block, because stringResource is
    // composable and that block is not. For example, unreadCount 3 formats the with-count string
    // with 3, while 0 or any negative value uses the plain string.
    val notificationsCd = if (unreadCount > 0) {
        stringResource(R.string.home_appbar_notifications_with_count_cd, unreadCount)
    } else {
        stringResource(R.string.home_appbar_notifications_cd)
    }
    // The avatar description is fixed and does not change with userDisplayName or userPhotoUrl.
    val avatarCd = stringResource(R.string.home_appbar_logo_cd)

    // The empty title lambda leaves the bar showing only the actions.
    TopAppBar(
        title = {},
        actions = {
            val spacing = Dimens.spacing
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spacing.sm)
            ) {
                // Notification bell with badge (48dp touch target)
                Box(contentAlignment = Alignment.TopStart) {
                    IconButton(
                        onClick = onNotificationsClick,
                        modifier = Modifier
                            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                            .semantics { contentDescription = notificationsCd }
                    ) {
                        // The button's semantics carry the description, so the icon has none.
                        Icon(imageVector = Icons.Default.Notifications, contentDescription = null)
                    }
                    if (unreadCount > 0) {
                        // Counts above 9 get a wider circle and the overflow string instead of
                        // digits. For example, 12 gives 20dp with the overflow text, while 7 gives
                        // 16dp showing "7".
                        val badgeSize = if (unreadCount > 9) 20.dp else 16.dp
                        val badgeText = if (unreadCount > 9) stringResource(R.string.home_appbar_notifications_overflow) else unreadCount.toString()
                        // The badge description always receives the exact count, so 12 is
                        // announced as 12 even though the badge shows the overflow text.
                        val badgeCd = stringResource(R.string.home_appbar_badge_cd, unreadCount)
                        // This Box aligns itself TopEnd, so it overlays the bell's top-right
                        // corner, while the outer TopStart alignment applies only to the
                        // IconButton. Clipping before background makes the error colour fill a
                        // circle.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(badgeSize)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.error),
                            contentAlignment = Alignment.Center
                        ) {
                            // onError keeps the digits readable against the error-coloured circle.
                            Text(
                                text = badgeText,
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onError,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.semantics { contentDescription = badgeCd }
                            )
                        }
                    }
                }

                // The Row's spacedBy also puts sm on each side of this Spacer, so the
                // bell-to-avatar gap totals sm + xs + sm.
                Spacer(Modifier.width(spacing.xs))

                // User avatar (48dp touch target, 40dp visual)
                IconButton(
                    onClick = onAvatarClick,
                    modifier = Modifier
                        .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                        .semantics { contentDescription = avatarCd }
                ) {
                    // photoUrl and displayName are passed through as given, including null. The
                    // button's semantics, not the image, carry avatarCd.
                    profileImage(
                        photoUrl = userPhotoUrl,
                        displayName = userDisplayName,
                        modifier = Modifier.size(40.dp),
                    )
                }
            }
        }
    )
}
