/*
 * Holds two parts of the Friends screen. The first is a three-tab row whose selection lives with
 * the caller. The second is a bottom sheet of actions for one friend, which sends remove or block
 * to the view model and then dismisses itself.
 */
package com.ixtetra.feature.friends

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.ixtetra.core.model.Friend
import com.ixtetra.coreui.components.friendActionsBottomSheet

/** The Friends screen's tabs: Friends, Requests, Invites. */
@Composable
internal fun FriendsTabRow(selectedTab: Int, onSelect: (Int) -> Unit) {
    // The string is read here, in composable scope, because the semantics block below is not
    // composable and cannot call stringResource.
    val inviteCd = stringResource(R.string.friends_tab_invite_cd)
    TabRow(selectedTabIndex = selectedTab, containerColor = Color.Transparent) {
        // Indices 0, 1 and 2 are positional, so the caller's selectedTab must use the same
        // numbering. Only the Invites tab overrides its accessibility description.
        Tab(selectedTab == 0, { onSelect(0) }, text = { Text(stringResource(R.string.friends_tab_title)) })
        Tab(selectedTab == 1, { onSelect(1) }, text = { Text(stringResource(R.string.friends_tab_requests)) })
        Tab(
            selectedTab == 2,
            { onSelect(2) },
            modifier = Modifier.semantics { contentDescription = inviteCd },
            text = { Text(stringResource(R.string.friends_tab_invites)) },
        )
    }
}

/** Remove and block close the sheet; the list follows the server's answer. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FriendActionsSheet(friend: Friend, viewModel: FriendsViewModel, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // Each action is sent to the view model before onDismiss runs, so it is dispatched even
        // though the sheet closes right afterwards.
        friendActionsBottomSheet(
            friend = friend,
            onRemoveFriend = {
                viewModel.handleFriendAction(FriendAction.RemoveFriend(friend))
                onDismiss()
            },
            onBlockFriend = {
                viewModel.handleFriendAction(FriendAction.BlockFriend(friend))
                onDismiss()
            },
        )
    }
}
