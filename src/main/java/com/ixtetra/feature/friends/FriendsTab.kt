/*
 * Builds the friends screen: a Scaffold with a transparent top bar, a vertical gradient
 * background, a tab row choosing among the friends list, requests and invites, and a snackbar for
 * failed actions. The tab index is saved with rememberSaveable, so it survives configuration
 * changes, while the open actions sheet is held only by remember and closes on recreation. Tapping
 * a friend in the first tab opens that friend's actions sheet and also reports the tap to the
 * caller. Dismissing the sheet clears that state.
 */
package com.ixtetra.feature.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixtetra.core.model.Friend

@Composable
fun FriendsScreen(
    viewModel: FriendsViewModel = hiltViewModel(),
    onFriendClick: (Friend) -> Unit = {},
    onNavigateToHome: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // Shared by the result collector below and the SnackbarHost, so it must outlive
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    // 0 Friends, 1 Requests, 2 Invites.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // The friend whose actions sheet is open.
    var actionsFriend by remember { mutableStateOf<Friend?>(null) }
    // A failed remove or block is told in the snackbar; a success shows in the list itself.
    LaunchedEffect(viewModel) {
        // showSnackbar suspends until the snackbar is gone, so the next result is collected only
        // after that. Keying on viewModel restarts collection if a different instance is passed.
        viewModel.actionResult.collect { result ->
            if (result is FriendActionResult.Error) snackbarHostState.showSnackbar(result.message)
        }
    }
    // Goes from secondary at 6% alpha at the top to the plain background at the bottom.
    val backgroundBrush = Brush.verticalGradient(
        listOf(
            MaterialTheme.colorScheme.secondary.copy(alpha = 0.06f),
            MaterialTheme.colorScheme.background,
        ),
    )
    // The transparent container and top bar let the Box's gradient show. The background is applied
    // before the padding, so it also fills the area under the top bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { FriendsTopAppBar() },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundBrush)
                .padding(paddingValues),
        ) {
            Column {
                FriendsTabRow(selectedTab) { selectedTab = it }
                // Any index other than 0 or 1 shows the invites tab.
                when (selectedTab) {
                    // The sheet state is set before the caller's callback runs, so the sheet opens
                    // even with the default no-op.
                    0 -> FriendsTabContent(
                        viewModel = viewModel,
                        onFriendClick = { friend ->
                            actionsFriend = friend
                            onFriendClick(friend)
                        },
                        onNavigateToHome = onNavigateToHome,
                    )
                    1 -> requestsScreen()
                    else -> InvitesTabContent()
                }
            }
        }
    }
    // This is composed after the Scaffold, and its dismiss callback sets the state back to null,
    // which removes it.
    actionsFriend?.let { friend ->
        FriendActionsSheet(friend, viewModel) { actionsFriend = null }
    }
}

@Composable
private fun FriendsTopAppBar() {
    // The title and actions are empty, and the bar becomes a 94%-opaque surface colour once
    // content scrolls under it.
    CenterAlignedTopAppBar(
        title = {},
        actions = {},
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.94f),
        ),
    )
}
