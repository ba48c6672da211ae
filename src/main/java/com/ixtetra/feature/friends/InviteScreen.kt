/*
 * Drives the friend-invite screen that opens from a deep link, rendering whatever state the view
 * model publishes and forwarding user choices back to it as events. Data flows one way: the view
 * model's UI state is collected with lifecycle awareness and handed to a content composable that
 * picks one of four panels: loading, confirmation, invalid or error. A separate effect composable
 * listens for one-time effects and turns them into navigation callbacks or a toast. It also sends
 * the incoming link to the view model. All mutable state lives in the view model, so every
 * composable below only reads parameters and invokes callbacks.
 */
package com.ixtetra.feature.friends

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.ixtetra.core.data.invite.InviteEffect
import com.ixtetra.core.model.UserSummary
import com.ixtetra.coreui.theme.Dimens

/**
 * Screen for processing a friend invite deep link.
 *
 * @param inviterId UID of the user who sent the invite.
 * @param nonce Nonce from the deep link URL.
 * @param uri Full deep link URL.
 * @param modifier Modifier to be applied to the screen.
 * @param viewModel The InviteViewModel (injected by Hilt).
 * @param onNavigateToHome Callback to navigate to home.
 * @param onNavigateBack Callback to navigate back.
 */
@Composable
fun InviteScreen(
    inviterId: String? = null,
    nonce: String? = null,
    uri: String? = null,
    modifier: Modifier = Modifier,
    viewModel: InviteViewModel = hiltViewModel(),
    onNavigateToHome: () -> Unit = {},
    onNavigateBack: () -> Unit = {},
) {
    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // is picked up on return rather than processed while hidden.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Effects and content are split so the long-lived collectors are not mixed into the branch
    // that recomposes on every state change.
    InviteScreenEffects(
        viewModel = viewModel,
        onNavigateToHome = onNavigateToHome,
        onNavigateBack = onNavigateBack,
        uri = uri,
    )

    // Receives inviterId and nonce only to build the retry action; the initial load comes solely
    // from uri through the effect composable.
    InviteScreenContent(
        modifier = modifier,
        uiState = uiState,
        viewModel = viewModel,
        inviterId = inviterId,
        nonce = nonce,
        onNavigateBack = onNavigateBack,
    )
}

/**
 * Bridges the view model's one-shot effects and the deep-link event to the host; it emits no UI of
 * its own.
 */
@Composable
private fun InviteScreenEffects(
    viewModel: InviteViewModel,
    onNavigateToHome: () -> Unit,
    onNavigateBack: () -> Unit,
    uri: String?,
) {
    // Read during composition because LocalContext is a composition local and cannot be accessed
    // inside the coroutine below.
    val context = LocalContext.current
    // Handle one-time effects.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collector starts once when the screen enters composition and is
        // cancelled when it leaves; recompositions do not restart it, and the callbacks used are
        // those captured at that first launch.
        viewModel.effects.collect { effect ->
            when (effect) {
                is InviteEffect.NavigateToHome -> onNavigateToHome()
                is InviteEffect.NavigateBack -> onNavigateBack()
                is InviteEffect.ShowToast -> Toast.makeText(context, effect.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Process the deep link whenever the uri changes.
    LaunchedEffect(uri) {
        // A null uri sends nothing, so without a link the screen shows whatever state the view
        // model starts in.
        if (uri != null) {
            // Re-runs only when uri changes, for example from link A to link B, so recomposition
            // with the same link does not re-validate it.
            viewModel.onEvent(com.ixtetra.core.data.invite.InviteEvent.OnDeepLink(uri))
        }
    }
}

/**
 * Maps each InviteUiState subtype to its panel inside a full-size box that centres the single
 * visible card or indicator.
 */
@Composable
private fun InviteScreenContent(
    modifier: Modifier,
    uiState: com.ixtetra.core.data.invite.InviteUiState,
    viewModel: InviteViewModel,
    inviterId: String?,
    nonce: String?,
    onNavigateBack: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The when is exhaustive over the four handled subtypes; adding a new state subtype
        // requires a branch here.
        when (uiState) {
            is com.ixtetra.core.data.invite.InviteUiState.Loading -> {
                LoadingState()
            }
            is com.ixtetra.core.data.invite.InviteUiState.Confirmation -> {
                ConfirmationState(
                    inviter = uiState.inviter,
                    onConfirm = { viewModel.onEvent(com.ixtetra.core.data.invite.InviteEvent.Confirm) },
                    onDecline = { viewModel.onEvent(com.ixtetra.core.data.invite.InviteEvent.Decline) },
                )
            }
            is com.ixtetra.core.data.invite.InviteUiState.Invalid -> {
                InvalidState(
                    reason = uiState.reason,
                    onGoBack = onNavigateBack,
                )
            }
            is com.ixtetra.core.data.invite.InviteUiState.Error -> {
                // Rebuilt on each recomposition of the error branch, producing a fresh lambda that
                // captures the current inviterId and nonce.
                val retry = createRetryAction(inviterId, nonce, viewModel)
                ErrorState(
                    message = uiState.message,
                    onRetry = retry,
                    onGoBack = onNavigateBack,
                )
            }
        }
    }
}

/**
 * Returns a callback that re-sends a deep-link event rather than calling a dedicated retry event,
 * so retry goes through the same validation path as a first load.
 */
private fun createRetryAction(
    inviterId: String?,
    nonce: String?,
    viewModel: InviteViewModel,
): () -> Unit = {
    if (inviterId != null && nonce != null) {
        // Both values are inserted into the link as they stand; with inviterId "abc" and nonce
        // "n1" the path ends in /invite/abc?nonce=n1. If either is null the callback does nothing,
        // so the Retry button stays visible but inert.
        val uri = "https://invite-links.example/invite/$inviterId?nonce=$nonce"
        viewModel.onEvent(com.ixtetra.core.data.invite.InviteEvent.OnDeepLink(uri))
    }
}

/**
 * Shown while the view model validates the link: a spinner above a caption whose accessibility
 * label is replaced by a separate string.
 */
@Composable
private fun LoadingState() {
    val spacing = Dimens.spacing
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val validatingCd = stringResource(R.string.friends_invite_validating_cd)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        Spacer(modifier = Modifier.height(spacing.md))
        Text(
            text = stringResource(R.string.friends_invite_validating),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            modifier =
                Modifier.semantics {
                    contentDescription = validatingCd
                },
        )
    }
}

/**
 * Card asking the user to accept or decline, built from the inviter's summary; the same
 * displayText feeds the message and both button labels.
 */
@Composable
private fun ConfirmationState(
    inviter: UserSummary,
    onConfirm: () -> Unit,
    onDecline: () -> Unit,
) {
    val spacing = Dimens.spacing

    // Unlike the error cards, this one fills the width, so the two equal-weight buttons below get
    // the full row to share.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(spacing.md),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
    ) {
        Column(
            modifier = Modifier.padding(spacing.lg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Spacing grows from md to sm to lg between avatar, title, message and buttons,
            // setting the title and message apart from the action row.
            ConfirmationStateAvatar(inviter)
            Spacer(modifier = Modifier.height(spacing.md))
            ConfirmationStateTitle()
            Spacer(modifier = Modifier.height(spacing.sm))
            ConfirmationStateMessage(inviter.displayText)
            Spacer(modifier = Modifier.height(spacing.lg))
            ConfirmationStateButtons(inviter.displayText, onConfirm, onDecline)
        }
    }
}

/**
 * Picks a placeholder or a remote image at the same 80 dp circular size, so the layout does not
 * shift between the two cases.
 */
@Composable
private fun ConfirmationStateAvatar(inviter: UserSummary) {
    // Null and blank URLs are treated alike; an empty or whitespace-only photoUrl falls back to
    // the generic person icon, which is decorative and carries no description.
    if (inviter.photoUrl.isNullOrBlank()) {
        Icon(
            imageVector = Icons.Default.Person,
            contentDescription = null,
            modifier =
                Modifier
                    .size(80.dp)
                    .clip(CircleShape),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    } else {
        // Crop scaling fills the square before the circular clip, so non-square photos are trimmed
        // rather than letterboxed; the description names the inviter for screen readers.
        AsyncImage(
            model = inviter.photoUrl,
            contentDescription =
                stringResource(
                    R.string.friends_invite_profile_picture_cd,
                    inviter.displayText,
                ),
            modifier =
                Modifier
                    .size(80.dp)
                    .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun ConfirmationStateTitle() {
    Text(
        text = stringResource(R.string.friends_invite_request_title),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
private fun ConfirmationStateMessage(displayText: String) {
    // The display name is substituted into a format string resource, so the resource must declare
    // one placeholder for it.
    val message =
        stringResource(
            R.string.friends_invite_request_message,
            displayText,
        )
    Text(
        text = message,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * Decline sits left and Accept right, each taking half the row; both get a semantics label naming
 * the inviter.
 */
@Composable
private fun ConfirmationStateButtons(
    displayText: String,
    onConfirm: () -> Unit,
    onDecline: () -> Unit,
) {
    val spacing = Dimens.spacing
    // Both descriptions are resolved outside the semantics blocks for the same composable-call
    // reason as in the loading state.
    val declineCd =
        stringResource(
            R.string.friends_invite_decline_cd,
            displayText,
        )
    val acceptCd =
        stringResource(
            R.string.friends_invite_accept_cd,
            displayText,
        )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing.sm),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on both buttons splits the remaining width equally after the sm gap from
        // spacedBy.
        OutlinedButton(
            onClick = onDecline,
            modifier =
                Modifier
                    .weight(1f)
                    .semantics {
                        contentDescription = declineCd
                    },
        ) {
            // Icon descriptions are null because the button's own semantics label already
            // describes the action; a second label would be read twice.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(modifier = Modifier.width(spacing.sm))
            Text(
                text = stringResource(R.string.friends_invite_decline),
                style = MaterialTheme.typography.labelLarge,
            )
        }

        Button(
            onClick = onConfirm,
            modifier =
                Modifier
                    .weight(1f)
                    .semantics {
                        contentDescription = acceptCd
                    },
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                ),
        ) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(modifier = Modifier.width(spacing.sm))
            Text(
                text = stringResource(R.string.friends_invite_accept),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}

/**
 * Terminal panel for a link the view model rejected: it shows the reason text and offers only a
 * way back, with no retry.
 */
@Composable
private fun InvalidState(
    reason: String,
    onGoBack: () -> Unit,
) {
    val spacing = Dimens.spacing

    // Sized to its content rather than the full width, so long reason text wraps within the padded
    // card.
    Card(
        modifier = Modifier.padding(spacing.md),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
    ) {
        Column(
            modifier = Modifier.padding(spacing.lg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            InvalidStateIcon()
            Spacer(modifier = Modifier.height(spacing.md))
            InvalidStateTitle()
            Spacer(modifier = Modifier.height(spacing.sm))
            InvalidStateReason(reason)
            Spacer(modifier = Modifier.height(spacing.md))
            // The back button reuses the host's onNavigateBack directly, bypassing the view model.
            InvalidStateBackButton(onGoBack)
        }
    }
}

@Composable
private fun InvalidStateIcon() {
    Icon(
        imageVector = Icons.Default.PersonAdd,
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = MaterialTheme.colorScheme.onErrorContainer,
    )
}

@Composable
private fun InvalidStateTitle() {
    Text(
        text = stringResource(R.string.friends_invite_invalid_title),
        color = MaterialTheme.colorScheme.onErrorContainer,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
private fun InvalidStateReason(reason: String) {
    Text(
        text = reason,
        color = MaterialTheme.colorScheme.onErrorContainer,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Single action for the invalid panel, with its accessibility label replaced by a dedicated
 * string.
 */
@Composable
private fun InvalidStateBackButton(onGoBack: () -> Unit) {
    // Hoisted out of the semantics lambda because resource lookup must run in composition.
    val invalidBackCd = stringResource(R.string.friends_invite_invalid_back_cd)
    Button(
        onClick = onGoBack,
        modifier =
            Modifier.semantics {
                contentDescription = invalidBackCd
            },
    ) {
        Text(
            text = stringResource(R.string.friends_invite_invalid_back),
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

/**
 * Panel for a failed attempt: a generic title over the state's message, plus back and retry
 * actions that share the row equally.
 */
@Composable
private fun ErrorState(
    message: String,
    onRetry: () -> Unit,
    onGoBack: () -> Unit,
) {
    val spacing = Dimens.spacing

    Card(
        modifier = Modifier.padding(spacing.md),
        colors =
            CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.errorContainer,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
    ) {
        Column(
            modifier = Modifier.padding(spacing.lg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ErrorStateIcon()
            Spacer(modifier = Modifier.height(spacing.md))
            ErrorStateTitle()
            Spacer(modifier = Modifier.height(spacing.sm))
            ErrorStateMessage(message)
            Spacer(modifier = Modifier.height(spacing.md))
            // Back and retry are passed separately because only retry depends on inviterId and
            // nonce; back always works.
            ErrorStateButtons(onRetry, onGoBack)
        }
    }
}

@Composable
private fun ErrorStateIcon() {
    Icon(
        imageVector = Icons.Default.PersonAdd,
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = MaterialTheme.colorScheme.onErrorContainer,
    )
}

@Composable
private fun ErrorStateTitle() {
    Text(
        text = stringResource(R.string.friends_invite_error_generic),
        color = MaterialTheme.colorScheme.onErrorContainer,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineSmall,
    )
}

@Composable
private fun ErrorStateMessage(message: String) {
    Text(
        text = message,
        color = MaterialTheme.colorScheme.onErrorContainer,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Back is outlined on the left and Retry filled on the right, matching the decline/accept order of
 * the confirmation card.
 */
@Composable
private fun ErrorStateButtons(
    onRetry: () -> Unit,
    onGoBack: () -> Unit,
) {
    val spacing = Dimens.spacing
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing.sm),
        verticalAlignment = Alignment.Top,
    ) {
        // No semantics override here, so screen readers announce the visible text.
        OutlinedButton(
            onClick = onGoBack,
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = stringResource(R.string.friends_invite_go_back),
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // Invokes the callback from createRetryAction, which is a no-op when inviterId or nonce
        // was null.
        Button(
            onClick = onRetry,
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = stringResource(R.string.friends_invite_retry),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
