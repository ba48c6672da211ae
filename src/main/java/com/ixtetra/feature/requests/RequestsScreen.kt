/*
 * Shows the signed-in user's friend requests from RequestsViewModel's state. It draws a spinner
 * while loading, a sign-in message when signed out, and an error message with an optional retry.
 * On success it shows two tabs, incoming and sent requests. The screen holds the tab choice
 * itself, and each row button passes its request straight to a view model method.
 */
package com.ixtetra.feature.requests

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixtetra.core.model.FriendRequest
import com.ixtetra.coreui.components.RequestsList
import com.ixtetra.coreui.components.RequestsListParams
import com.ixtetra.coreui.theme.Dimens

/**
 * Incoming and sent friend requests of the signed-in user, with accept / decline for incoming
 * requests and cancel for sent ones.
 */
@Composable
fun RequestsScreen(
    viewModel: RequestsViewModel,
    onNavigateToLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept here so a reload, which passes through Loading, does not reset the chosen tab.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // Binding the state to a local lets the Error and Success branches use their smart-cast
    // fields.
    when (val state = uiState) {
        RequestsUiState.Loading -> Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        // The signed-out state shows a fixed title and message with a sign-in action that calls
        // onNavigateToLogin, and offers no retry.
        RequestsUiState.SignedOut -> RequestsMessage(
            title = stringResource(R.string.requests_error_auth_required_title),
            message = stringResource(R.string.requests_error_auth_required_message),
            action = stringResource(R.string.requests_action_sign_in),
            onAction = onNavigateToLogin,
            modifier = modifier,
        )
        is RequestsUiState.Error -> RequestsMessage(
            title = stringResource(R.string.requests_error_load_failed_title),
            message = state.message,
            action = stringResource(R.string.requests_action_retry).takeIf { state.isRetryable },
            onAction = viewModel::retry,
            modifier = modifier,
        )
        is RequestsUiState.Success -> RequestsTabs(state, viewModel, selectedTab, { selectedTab = it }, modifier)
    }
}

@Composable
private fun RequestsTabs(
    state: RequestsUiState.Success,
    viewModel: RequestsViewModel,
    selectedTab: Int,
    onSelectTab: (Int) -> Unit,
    modifier: Modifier,
) {
    // Only the selected tab's list is composed, so switching tabs builds the other list fresh from
    // the current state.
    Column(modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = selectedTab) {
            Tab(
                selected = selectedTab == 0,
                onClick = { onSelectTab(0) },
                text = { Text(stringResource(R.string.requests_tab_incoming)) },
            )
            Tab(
                selected = selectedTab == 1,
                onClick = { onSelectTab(1) },
                text = { Text(stringResource(R.string.requests_tab_sent)) },
            )
        }
        // Index 0 is incoming; any other value, including an out-of-range one, shows the sent
        // list.
        if (selectedTab == 0) {
            // Accept and decline each pass the tapped request to the view model; the empty message
            // goes to the shared list component.
            RequestsList(
                RequestsListParams(
                    requests = state.incomingRequests,
                    onAccept = viewModel::acceptRequest,
                    onDecline = viewModel::declineRequest,
                    emptyMessage = stringResource(R.string.requests_empty_incoming),
                ),
            )
        } else {
            SentRequestsList(state.sentRequests, onCancel = viewModel::cancelRequest)
        }
    }
}

/**
 * Lists sent requests by recipient id, each with a cancel button. When there are none, it shows a
 * centred empty message and returns before building the list.
 */
@Composable
private fun SentRequestsList(
    requests: List<FriendRequest>,
    onCancel: (FriendRequest) -> Unit,
) {
    val spacing = Dimens.spacing
    if (requests.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.requests_empty_sent), style = MaterialTheme.typography.bodyLarge)
        }
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(spacing.md),
        verticalArrangement = Arrangement.spacedBy(spacing.sm),
    ) {
        // Rows are keyed by request id so each row keeps its identity when one drops out and the
        // rest shift. Ids must be unique within the list, or LazyColumn throws.
        items(requests, key = { it.id }) { request ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Shows the recipient's user id rather than a display name. weight(1f) gives the
                // text all the width the cancel button leaves.
                Text(request.toUserId, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // The lambda captures this row's request, so cancel acts on exactly the row that
                // was tapped.
                TextButton(onClick = { onCancel(request) }) {
                    Text(stringResource(R.string.requests_action_cancel))
                }
            }
        }
    }
}

/**
 * Centres a title, a message and at most one action button. The signed-out and error states both
 * use it.
 */
@Composable
private fun RequestsMessage(
    title: String,
    message: String,
    action: String?,
    onAction: () -> Unit,
    modifier: Modifier,
) {
    val spacing = Dimens.spacing
    Column(
        modifier = modifier.fillMaxSize().padding(spacing.lg),
        verticalArrangement = Arrangement.spacedBy(spacing.md, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(message, style = MaterialTheme.typography.bodyMedium)
        // action is null when an error is not retryable, because the caller's takeIf drops the
        // label; that error then shows only its title and message.
        if (action != null) {
            Button(onClick = onAction) { Text(action) }
        }
    }
}
