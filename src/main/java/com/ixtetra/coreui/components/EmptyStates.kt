/*
 * Renders centered placeholder screens for empty lists, and a card for when loading fails. Each
 * preset, such as emptyBumpsState, wraps emptyState in a full-size centered Box and fills an
 * EmptyStateData with fixed icon, title and subtitle text. emptyState then stacks the icon, title,
 * subtitle and an optional action button in a Column, with gaps taken from the Dimens.spacing
 * tokens. errorState follows the same centering pattern but draws an error-styled IxtetraCard
 * holding a title, a message and a Retry button that is always present. The outer containers, main
 * icon, texts and buttons each carry a fixed semantics content description, so they can be found
 * by label.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ixtetra.coreui.theme.Dimens

object EmptyStates

/**
 * Empty State components for Ixtetra app
 * Provides consistent, accessible empty states with proper theming
 */

/**
 * Configurable Empty State component
 */
@Composable
fun emptyState(data: EmptyStateData) {
    // The md, sm and lg tokens read here set every gap in the stack, so changing them in Dimens
    // changes all empty states at once.
    val spacing = Dimens.spacing

    // Build semantics description
    val emptyStateDescription = "Empty State"

    // The caller's modifier is applied first, then fillMaxWidth and an md padding. A preset that
    // already pads by md therefore ends up inset by two md steps on each side.
    Column(
        modifier = data.modifier
            .fillMaxWidth()
            .padding(spacing.md)
            .semantics {
                // This label sits on the column node itself. The child labels below stay on their
                // own nodes because no semantics block here merges descendants.
                contentDescription = emptyStateDescription
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Support icon from data
        EmptyStateIcon(data.icon)
        Spacer(modifier = Modifier.height(spacing.md))
        EmptyStateTitle(data.title)
        Spacer(modifier = Modifier.height(spacing.sm))
        EmptyStateSubtitle(data.subtitle)
        // Both values must be non-null for the button to appear. When a preset passes
        // onNavigateToHome = null, actionText is also null, so neither the lg spacer nor the
        // button is drawn. A non-null actionIcon alone never triggers the button, so the default
        // Add icon has no effect on presets that have no action.
        if (data.actionText != null && data.onAction != null) {
            Spacer(modifier = Modifier.height(spacing.lg))
            EmptyStateActionButton(data.actionText, data.actionIcon, data.onAction)
        }
    }
}

@Composable
private fun EmptyStateIcon(icon: ImageVector) {
    // The Icon's own contentDescription is null, and the label comes from the semantics modifier
    // instead. The icon is drawn at a fixed 56dp and tinted with the theme primary colour.
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = Modifier
            .size(56.dp)
            .semantics {
                contentDescription = "Empty State Icon"
            },
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
private fun EmptyStateTitle(title: String) {
    // Centred titleLarge text in onSurface, the strongest of the three stacked texts.
    Text(
        text = title,
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleLarge,
        modifier = Modifier.semantics {
            contentDescription = "Empty State Title"
        }
    )
}

@Composable
private fun EmptyStateSubtitle(subtitle: String) {
    // onSurfaceVariant at 70% alpha draws the subtitle fainter than the title above it.
    Text(
        text = subtitle,
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.semantics {
            contentDescription = "Empty State Subtitle"
        }
    )
}

@Composable
private fun EmptyStateActionButton(actionText: String, actionIcon: ImageVector?, onAction: () -> Unit) {
    val spacing = Dimens.spacing
    // The content lambda below lays out an optional 18dp icon followed by the label, and tapping
    // the button calls onAction directly.
    IxtetraPrimaryButton(
        onClick = onAction,
        modifier = Modifier.semantics {
            contentDescription = "Empty State Action Button"
        }
    ) {
        // A null actionIcon drops both the icon and its sm spacer, so the label starts without a
        // leading gap.
        if (actionIcon != null) {
            Icon(
                imageVector = actionIcon,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(spacing.sm))
        }
        Text(
            text = actionText,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * Empty state for when there are no bumps
 */
@Composable
fun emptyBumpsState(
    onRefresh: (() -> Unit)? = null,
    onNavigateToHome: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val spacing = Dimens.spacing

    // The full-size Box centers the emptyState column both ways within whatever area the caller's
    // modifier allows.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // "View QR Code" is set only when onNavigateToHome is non-null. Without that callback the
        // screen shows just the icon and text, and when it is present the Home icon replaces the
        // default Add.
        emptyState(
            EmptyStateData(
                icon = Icons.Default.History,
                title = "No Bumps Yet",
                subtitle = "We'll update this automatically when you bump into friends nearby. Share your QR code on the home screen to connect!",
                actionText = if (onNavigateToHome != null) "View QR Code" else null,
                onAction = onNavigateToHome,
                actionIcon = Icons.Default.Home,
                modifier = Modifier.padding(spacing.md)
            )
        )
    }
}

/**
 * Empty state for when there are no friends/connections
 */
@Composable
fun emptyFriendsState(
    onNavigateToHome: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val spacing = Dimens.spacing

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Same shape as the bumps preset but with the People icon. The button again depends on
        // onNavigateToHome being supplied.
        emptyState(
            EmptyStateData(
                icon = Icons.Default.People,
                title = "No Friends Yet",
                subtitle = "Share your QR code from the home screen to connect with friends. When someone scans your QR code, you'll see them here!",
                actionText = if (onNavigateToHome != null) "View QR Code" else null,
                onAction = onNavigateToHome,
                actionIcon = Icons.Default.Home,
                modifier = Modifier.padding(spacing.md)
            )
        )
    }
}

/**
 * Empty state for when there are no notifications
 */
@Composable
fun emptyNotificationsState(
    modifier: Modifier = Modifier
) {
    val spacing = Dimens.spacing

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // No actionText or onAction is passed, so emptyState never draws a button here.
        emptyState(
            EmptyStateData(
                icon = Icons.Default.Notifications,
                title = "All Caught Up!",
                subtitle = "You have no new notifications. When friends are nearby, you'll see alerts here.",
                modifier = Modifier.padding(spacing.md)
            )
        )
    }
}

/**
 * Empty state for when there are no friend requests
 */
@Composable
fun emptyRequestsState(
    modifier: Modifier = Modifier
) {
    val spacing = Dimens.spacing

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Reuses the People icon from the friends preset and, having no action, shows text only.
        emptyState(
            EmptyStateData(
                icon = Icons.Default.People,
                title = "No Friend Requests",
                subtitle = "When someone scans your QR code, their friend request will appear here.",
                modifier = Modifier.padding(spacing.md)
            )
        )
    }
}

/**
 * Error state for when loading fails
 */
@Composable
fun errorState(
    title: String,
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    // onRetry is non-nullable, so every error state gets a working retry button. The Box centers
    // the card in the available space.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        errorStateCard(title, message, onRetry)
    }
}

@Composable
private fun errorStateCard(title: String, message: String, onRetry: () -> Unit) {
    val spacing = Dimens.spacing
    val errorStateCardDescription = "Error State Card"

    // IxtetraCardStyle.Error selects the card's error appearance. The md padding outside the card
    // and the xl padding inside it together set how far the text sits from the screen edges.
    IxtetraCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacing.md)
            .semantics {
                contentDescription = errorStateCardDescription
            },
        style = IxtetraCardStyle.Error
    ) {
        errorStateContent(title, message, onRetry)
    }
}

@Composable
private fun errorStateContent(title: String, message: String, onRetry: () -> Unit) {
    val spacing = Dimens.spacing
    // The stack follows the same order as emptyState (title, sm gap, text, lg gap, button), but
    // here the button is unconditional.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        errorStateTitle(title)
        Spacer(modifier = Modifier.height(spacing.sm))
        errorStateMessage(message)
        Spacer(modifier = Modifier.height(spacing.lg))
        errorStateRetryButton(onRetry)
    }
}

@Composable
private fun errorStateTitle(title: String) {
    // headlineSmall in onErrorContainer makes the error title larger than an empty-state title.
    Text(
        text = title,
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onErrorContainer,
        style = MaterialTheme.typography.headlineSmall,
        modifier = Modifier.semantics {
            contentDescription = "Error State Title"
        }
    )
}

@Composable
private fun errorStateMessage(message: String) {
    // onErrorContainer at 70% alpha applies the same dimming that empty-state subtitles use.
    Text(
        text = message,
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onErrorContainer.copy(alpha = 0.7f),
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.semantics {
            contentDescription = "Error State Message"
        }
    )
}

@Composable
private fun errorStateRetryButton(onRetry: () -> Unit) {
    val spacing = Dimens.spacing
    // The retry button uses the outline style rather than the primary one, and shows a fixed
    // Refresh icon and "Retry" label, separated by an sm gap.
    IxtetraOutlineButton(
        onClick = onRetry,
        modifier = Modifier.semantics {
            contentDescription = "Retry Button"
        }
    ) {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(spacing.sm))
        Text(
            text = "Retry",
            style = MaterialTheme.typography.labelLarge
        )
    }
}
