/*
 * Reusable Compose pieces for a friends screen: a top bar, a loading placeholder, a lazy list of
 * clickable friend cards, an avatar, a presence dot, a search field and an actions panel.
 * friendsList can place a "searching" row above the cards and builds one card per friend with
 * friendCard. friendCard works out the shown name and online/offline text once, then hands them to
 * private helpers for the avatar, the text column and the presence dot. Each card gives screen
 * readers one combined description with a button role, while its inner texts and dot hide their
 * own semantics so nothing is read twice. No state is kept here: lists, queries and click handling
 * all come from callers through parameters and lambdas.
 */
package com.ixtetra.coreui.components

import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixtetra.core.model.Friend
import com.ixtetra.core.model.PresenceStatus
import com.ixtetra.coreui.R
import com.ixtetra.coreui.theme.Dimens

/**
 * Top app bar for the Friends screen.
 * Displays the title and friend count.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun friendsTopBar(friendsCount: Int, modifier: Modifier = Modifier) {
    // friendsCount is passed as a format argument to the title resource, so the resource text
    // decides where and how the number appears.
    val title = stringResource(R.string.coreui_friends_title, friendsCount)
    val searchCd = stringResource(R.string.coreui_friends_search)

    TopAppBar(
        title = {
            Text(
                text = title,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.SemiBold,
            )
        },
        actions = {
            IconButton(onClick = { }) {
                // The button holds only an icon, so searchCd is the only label an accessibility
                // service can read for it.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = searchCd,
                )
            }
        },
        modifier = modifier,
    )
}

/**
 * Loading state placeholder.
 */
@Composable
fun friendsLoadingState(modifier: Modifier = Modifier) {
    val loadingText = stringResource(R.string.coreui_friends_loading)
    val spacing = Dimens.spacing

    // The Box fills all the space it is given and centers the column, so the spinner and text sit
    // in the middle of the screen area.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = MaterialTheme.colorScheme.primary,
            )
            // Keeps a medium gap between the 48dp spinner and the loading message below it.
            Spacer(Modifier.height(spacing.md))
            Text(
                text = loadingText,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Friends list view with optional search.
 */
@Composable
fun friendsList(
    friends: List<Friend>,
    isSearching: Boolean,
    onFriendClick: (Friend) -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing

    // spacedBy adds spacing.sm between each pair of items, including between the searching row and
    // the first card, and contentPadding adds spacing.md around the whole list.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(spacing.sm),
        contentPadding = PaddingValues(
            horizontal = spacing.md,
            vertical = spacing.md,
        ),
    ) {
        // The searching row is added as the first list item only while isSearching is true, and
        // the cards are still drawn below it, so current results stay visible during a search.
        if (isSearching) {
            item {
                // stringResource is read inside the item lambda because it must be called from
                // composable content.
                val searchingText = stringResource(R.string.coreui_friends_searching)
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(Modifier.width(spacing.sm))
                    Text(
                        text = searchingText,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }

        // Each friend becomes one card, and the click lambda captures that friend, so
        // onFriendClick receives the tapped entry.
        items(items = friends) { friend ->
            friendCard(
                friend = friend,
                onClick = { onFriendClick(friend) },
            )
        }
    }
}

/**
 * Individual friend card.
 */
@Composable
fun friendCard(friend: Friend, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A null, empty or whitespace-only displayName falls back to the "unknown" resource; for
    // example "  " fails isNotBlank and shows the fallback, while "Ana" is used as is.
    val friendName = friend.displayName?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.coreui_friend_unknown)
    // Status text depends only on isOnline, so a card shows just online or offline.
    val statusText = if (friend.isOnline) {
        stringResource(R.string.coreui_friend_online)
    } else {
        stringResource(R.string.coreui_friend_offline)
    }
    // Name and status are merged into one description, which becomes the card's only spoken label.
    val cardDescription = stringResource(R.string.coreui_friend_card_cd, friendName, statusText)
    val spacing = Dimens.spacing

    // The card is clickable as a whole, and the semantics block gives it a Button role along with
    // the merged description.
    IxtetraCard(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .semantics {
                contentDescription = cardDescription
                role = Role.Button
            },
        style = IxtetraCardStyle.Surface,
    ) {
        Row(
            modifier = Modifier.padding(spacing.md),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Avatar
            FriendCardAvatar(friend = friend)

            // The gap between the avatar and the text is the sum of the small and extra-small
            // spacing values.
            Spacer(Modifier.width(spacing.sm + spacing.xs))

            // Name and status
            FriendCardInfo(
                friendName = friendName,
                statusText = statusText,
            )

            // Presence indicator
            FriendCardPresenceIndicator(isOnline = friend.isOnline)
        }
    }
}

@Composable
private fun FriendCardAvatar(friend: Friend) {
    // The avatar size is fixed here at 48dp, and friendAvatar adds the circular clip to that size.
    friendAvatar(friend = friend, modifier = Modifier.size(48.dp))
}

@Composable
private fun FriendCardInfo(
    friendName: String,
    statusText: String,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One line with an ellipsis keeps a long name from wrapping and pushing the card taller.
        Text(
            text = friendName,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.clearAndSetSemantics { }, // The card's description already covers this text
        )
        // Clearing semantics on both texts stops them from being read a second time after the
        // card's description.
        Text(
            text = statusText,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.clearAndSetSemantics { }, // The card's description already covers this text
        )
    }
}

@Composable
private fun FriendCardPresenceIndicator(isOnline: Boolean) {
    // The boolean is mapped to ONLINE or OFFLINE, so cards only ever show those two colors.
    presenceIndicator(
        presenceStatus = if (isOnline) PresenceStatus.ONLINE else PresenceStatus.OFFLINE,
        modifier = Modifier.size(12.dp),
    )
}

/**
 * Friend avatar component.
 */
@Composable
fun friendAvatar(friend: Friend, modifier: Modifier = Modifier) {
    // The caller's modifier comes before the circle clip, so the caller sets the size and the
    // Surface is clipped to a circle of that size.
    Surface(
        color = MaterialTheme.colorScheme.primary,
        modifier = modifier.clip(CircleShape),
    ) {
        Box(contentAlignment = Alignment.Center) {
            // When photoUrl is non-null a generic person icon is shown; only when it is null are
            // initials drawn.
            if (friend.photoUrl != null) {
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
            } else {
                // Initials-based avatar
                val initials = friend.displayName
                    ?.firstOrNull()
                    ?.uppercase()
                    ?: "?"
                // initials is the first character of displayName, uppercased; a null name or an
                // empty string gives "?" because firstOrNull returns null, so "ana" shows "A" and
                // "" shows "?".
                Text(
                    text = initials,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Presence indicator showing if a friend is online or offline.
 */
@Composable
fun presenceIndicator(presenceStatus: PresenceStatus?, modifier: Modifier = Modifier) {
    // A null status or any status not listed falls back to the outline color, the same as OFFLINE.
    val backgroundColor = when (presenceStatus) {
        PresenceStatus.ONLINE -> MaterialTheme.colorScheme.primary
        PresenceStatus.OFFLINE -> MaterialTheme.colorScheme.outline
        PresenceStatus.AWAY -> MaterialTheme.colorScheme.secondary
        else -> MaterialTheme.colorScheme.outline // Covers null and any other status
    }
    // The dot is an empty, color-filled circle, and it is hidden from accessibility because the
    // card's description already states the status.
    Surface(
        color = backgroundColor,
        modifier = modifier
            .clip(CircleShape)
            .semantics { hideFromAccessibility() },
    ) { }
}

/**
 * Search input field for filtering friends.
 */
@Composable
fun searchAppBar(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // All three labels are read before the field is built, so they can be used inside its slot
    // lambdas.
    val placeholderText = stringResource(R.string.coreui_friends_search_placeholder)
    val searchCd = stringResource(R.string.coreui_friends_search_cd)
    val clearSearchCd = stringResource(R.string.coreui_friends_clear_search_cd)

    // The field is controlled: it shows searchQuery, and typed edits only go through
    // onSearchQueryChange, so its text changes only when the caller passes a new query.
    OutlinedTextField(
        value = searchQuery,
        onValueChange = onSearchQueryChange,
        placeholder = {
            Text(placeholderText, style = MaterialTheme.typography.bodyMedium)
        },
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = searchCd)
        },
        trailingIcon = {
            if (searchQuery.isNotEmpty()) {
                // The trailing clear button appears only while the query is non-empty, and it
                // calls onClearSearch instead of changing the text itself.
                IconButton(onClick = onClearSearch) {
                    Icon(imageVector = Icons.Default.Search, contentDescription = clearSearchCd)
                }
            }
        },
        singleLine = true,
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * Bottom sheet showing actions for a friend.
 */
@Composable
fun friendActionsBottomSheet(
    friend: Friend,
    onRemoveFriend: () -> Unit,
    onBlockFriend: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing

    // The actions are stacked top to bottom at the start edge, inside medium padding.
    Column(
        modifier = modifier.padding(spacing.md),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = friend.displayName,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )

        Spacer(Modifier.height(spacing.md))

        // Both actions fill the full width, with a small gap between them.
        IxtetraPrimaryButton(
            onClick = onRemoveFriend,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Remove friend") }

        Spacer(Modifier.height(spacing.sm))

        // This button overrides the default colors with the error container and content colors, so
        // it looks different from the remove action.
        IxtetraPrimaryButton(
            onClick = onBlockFriend,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.filledTonalButtonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError,
            ),
        ) { Text("Block friend") }
    }
}
