/*
 * Shows a modal dialog that asks the user to confirm a connection with a friend, then follows that
 * request through to its outcome. The public composable reads the view model's UI state and passes
 * it down to a content tree, where a `when` over ConnectionUiState picks one of six screens:
 * loading, the friend's profile with Cancel and Connect, connecting, success, error, or already
 * connected. Every button and the outside-tap dismissal only send a ConnectionEvent to the view
 * model. The caller's onDismiss and onNavigateToFriends are reached only through a separate effect
 * composable that collects the view model's side effects and also plays haptic pulses.
 */
package com.ixtetra.feature.friends.connection

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.ixtetra.coreui.components.profileImage
import com.ixtetra.coreui.theme.Dimens
import com.ixtetra.coreui.util.HapticPattern
import com.ixtetra.coreui.util.rememberHapticFeedback

/**
 * Entry point for callers. onDismiss runs when the view model emits NavigateBack, and
 * onNavigateToFriends runs when it emits NavigateToFriends. The default view model is resolved by
 * Hilt from the nearest ViewModelStoreOwner.
 */
@Composable
fun ConnectionConfirmationDialog(
    onDismiss: () -> Unit,
    onNavigateToFriends: () -> Unit,
    viewModel: ConnectionViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Updates
    // pause while the screen is in the background, and the latest value is shown once it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered once and shared by both effects, so the entry pulse and the view model's
    // TriggerHaptic pulses go through the same handle.
    val hapticFeedback = rememberHapticFeedback()

    // Effects are placed before the content, but both of their coroutines start only once, when
    // the dialog first enters composition. Later recompositions caused by state changes do not
    // relaunch them.
    ConnectionConfirmationDialogEffects(
        ConnectionConfirmationDialogEffectsParams(
            viewModel = viewModel,
            hapticFeedback = hapticFeedback,
            onDismiss = onDismiss,
            onNavigateToFriends = onNavigateToFriends,
        ),
    )

    ConnectionConfirmationDialogContent(
        uiState = uiState,
        viewModel = viewModel,
    )
}

@Composable
private fun ConnectionConfirmationDialogEffects(params: ConnectionConfirmationDialogEffectsParams) {
    // Keyed on Unit, so the collector keeps the params captured at first composition. If a caller
    // passes different callbacks on a later recomposition, this collector does not see them.
    LaunchedEffect(Unit) {
        // Collects for as long as the dialog stays in composition and stops when it leaves. Toasts
        // are ignored here. Closing happens only through these effects, never directly from a
        // button.
        params.viewModel.sideEffects.collect { sideEffect ->
            when (sideEffect) {
                is ConnectionSideEffect.NavigateToFriends -> params.onNavigateToFriends()
                is ConnectionSideEffect.NavigateBack -> params.onDismiss()
                is ConnectionSideEffect.TriggerHaptic -> params.hapticFeedback.trigger(sideEffect.pattern)
                else -> Unit
            }
        }
    }

    // Runs in its own coroutine beside the collector, giving one light pulse when the dialog first
    // appears.
    LaunchedEffect(Unit) {
        params.hapticFeedback.trigger(HapticPattern.LIGHT)
    }
}

@Composable
private fun ConnectionConfirmationDialogContent(
    uiState: ConnectionUiState,
    viewModel: ConnectionViewModel,
) {
    val spacing = Dimens.spacing

    // onDismissRequest fires on back press or a tap outside the card. It sends CancelConnection
    // instead of closing anything, so the dialog stays composed until the caller reacts to a side
    // effect. This path stays active in every state, including Loading and Connecting.
    BasicAlertDialog(
        onDismissRequest = {
            viewModel.onEvent(ConnectionEvent.CancelConnection)
        },
    ) {
        // Fills the dialog's width minus md padding on each side, using the surface colour and an
        // 8dp shadow.
        Card(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.md),
            colors =
                CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                ),
            elevation =
                CardDefaults.cardElevation(
                    defaultElevation = 8.dp,
                ),
        ) {
            Column(
                modifier = Modifier.padding(spacing.lg),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ConnectionConfirmationDialogStateContent(
                    uiState = uiState,
                    viewModel = viewModel,
                )
            }
        }
    }
}

@Composable
private fun ConnectionConfirmationDialogStateContent(
    uiState: ConnectionUiState,
    viewModel: ConnectionViewModel,
) {
    // Binding uiState to state gives each branch the narrowed subtype. Each branch wires its
    // buttons to a specific event. AlreadyConnected's Close reuses DismissError, so the view model
    // handles it exactly like dismissing an error.
    when (val state = uiState) {
        is ConnectionUiState.Loading -> LoadingContent()
        is ConnectionUiState.Loaded ->
            LoadedContent(
                state = state,
                onAccept = { viewModel.onEvent(ConnectionEvent.AcceptConnection) },
                onCancel = { viewModel.onEvent(ConnectionEvent.CancelConnection) },
            )
        is ConnectionUiState.Connecting -> ConnectingContent()
        is ConnectionUiState.Success ->
            SuccessContent(
                state = state,
                onDismiss = { viewModel.onEvent(ConnectionEvent.DismissSuccess) },
            )
        is ConnectionUiState.Error ->
            ErrorContent(
                state = state,
                onRetry = { viewModel.onEvent(ConnectionEvent.RetryConnection) },
                onDismiss = { viewModel.onEvent(ConnectionEvent.DismissError) },
            )
        is ConnectionUiState.AlreadyConnected ->
            AlreadyConnectedContent(
                state = state,
                onDismiss = { viewModel.onEvent(ConnectionEvent.DismissError) },
            )
    }
}

@Composable
private fun LoadingContent() {
    val spacing = Dimens.spacing

    Column(
        modifier = Modifier.padding(vertical = spacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
        )
        Spacer(modifier = Modifier.height(spacing.md))
        Text(
            text = "Loading friend details...",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun LoadedContent(
    state: ConnectionUiState.Loaded,
    onAccept: () -> Unit,
    onCancel: () -> Unit,
) {
    val spacing = Dimens.spacing

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadedContentProfilePhoto(state = state)

        Spacer(modifier = Modifier.height(spacing.md))

        LoadedContentTitle(friendName = state.friendName)

        Spacer(modifier = Modifier.height(spacing.sm))

        LoadedContentSubtitle()

        Spacer(modifier = Modifier.height(spacing.lg))

        LoadedContentActionButtons(
            onAccept = onAccept,
            onCancel = onCancel,
        )
    }
}

@Composable
private fun LoadedContentProfilePhoto(state: ConnectionUiState.Loaded) {
    // With a URL, Coil loads the image, sized to 80dp and clipped to a circle. Without one,
    // profileImage receives a null URL and the friend's name at the same 80dp, so the layout
    // height matches either way.
    if (state.friendPhotoUrl != null) {
        AsyncImage(
            model = state.friendPhotoUrl,
            contentDescription = "${state.friendName}'s profile photo",
            modifier =
                Modifier
                    .size(80.dp)
                    .clip(CircleShape),
        )
    } else {
        profileImage(
            photoUrl = null,
            displayName = state.friendName,
            modifier = Modifier.size(80.dp),
        )
    }
}

@Composable
private fun LoadedContentTitle(friendName: String) {
    // The friend's name is inserted as it stands, so an empty name yields "Connect with ?".
    Text(
        text = "Connect with $friendName?",
        style = MaterialTheme.typography.titleLarge,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun LoadedContentSubtitle() {
    Text(
        text = "You'll be able to see each other's bumps and send friend requests.",
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
private fun LoadedContentActionButtons(
    onAccept: () -> Unit,
    onCancel: () -> Unit,
) {
    val spacing = Dimens.spacing

    // Both buttons take weight 1f, so each gets half the row after the sm gap. Top alignment keeps
    // their tops level if one label wraps to two lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(spacing.sm),
        verticalAlignment = Alignment.Top,
    ) {
        OutlinedButton(
            onClick = onCancel,
            modifier = Modifier.weight(1f),
        ) {
            Text("Cancel")
        }
        // Sends AcceptConnection. Cancel beside it sends CancelConnection, the same event an
        // outside tap sends.
        Button(
            onClick = onAccept,
            modifier = Modifier.weight(1f),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                ),
        ) {
            Text("Connect")
        }
    }
}

@Composable
private fun ConnectingContent() {
    val spacing = Dimens.spacing

    Column(
        modifier = Modifier.padding(vertical = spacing.xl),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
        )
        Spacer(modifier = Modifier.height(spacing.md))
        Text(
            text = "Connecting...",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
private fun SuccessContent(
    state: ConnectionUiState.Success,
    onDismiss: () -> Unit,
) {
    val spacing = Dimens.spacing

    // Starts false so the first frame draws the icon at 0.8. The effect then flips it to true
    // after that frame, giving animateFloatAsState a new target to spring towards. If it started
    // true, the initial value would already equal the target and nothing would animate. The state
    // resets whenever SuccessContent leaves composition, so reaching Success again replays the
    // effect.
    var celebrationStarted by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        celebrationStarted = true
    }
    // The medium-bouncy, low-stiffness spring briefly overshoots 1 before settling. The scale can
    // therefore pass above full size for a moment.
    val scale by
        animateFloatAsState(
            targetValue = if (celebrationStarted) 1f else 0.8f,
            animationSpec =
                spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessLow,
                ),
            label = "success_celebration_scale",
        )

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rotation is (1 − scale) × 15 degrees. At scale 0.8 that is 3 degrees, and at 1 it is 0.
        // During an overshoot to 1.05 it is −0.75, so the icon tilts back and forth while it
        // settles upright.
        Icon(
            painter = painterResource(17301569),
            contentDescription = "Success",
            modifier =
                Modifier
                    .size(64.dp)
                    .scale(scale)
                    .graphicsLayer {
                        // Subtle rotation for celebration effect
                        rotationZ = (1f - scale) * 15f
                    },
            tint = MaterialTheme.colorScheme.primary,
        )

        Spacer(modifier = Modifier.height(spacing.md))

        Text(
            text = "Connected!",
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(spacing.sm))

        // Uses the friend's name carried in the Success state, not the one from the earlier Loaded
        // state.
        Text(
            text = "You're now connected with ${state.friendName}",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(modifier = Modifier.height(spacing.lg))

        // Sends DismissSuccess. Closing the dialog or moving to friends depends on which side
        // effect the view model emits in response.
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Done")
        }
    }
}

@Composable
private fun ErrorContent(
    state: ConnectionUiState.Error,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    val spacing = Dimens.spacing

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = android.R.drawable.ic_dialog_alert.let { androidx.compose.ui.res.painterResource(it) },
            contentDescription = "Error",
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.error,
        )

        Spacer(modifier = Modifier.height(spacing.md))

        Text(
            text = "Connection Failed",
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(spacing.sm))

        Text(
            text = state.message,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(modifier = Modifier.height(spacing.lg))

        // Retryable errors show a text-style Dismiss beside a filled Retry, each half the width.
        // Other errors show one full-width Dismiss. Every Dismiss here sends DismissError.
        if (state.isRetryable) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing.sm),
                verticalAlignment = Alignment.Top,
            ) {
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                ) {
                    Text("Dismiss")
                }
                // Sends RetryConnection. The dialog keeps showing this error screen until the view
                // model publishes a different state.
                Button(
                    onClick = onRetry,
                    modifier = Modifier.weight(1f),
                ) {
                    Text("Retry")
                }
            }
        } else {
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Dismiss")
            }
        }
    }
}

@Composable
private fun AlreadyConnectedContent(
    state: ConnectionUiState.AlreadyConnected,
    onDismiss: () -> Unit,
) {
    val spacing = Dimens.spacing

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(17301569),
            contentDescription = "Already connected",
            modifier = Modifier.size(64.dp),
            tint = MaterialTheme.colorScheme.primary,
        )

        Spacer(modifier = Modifier.height(spacing.md))

        Text(
            text = "Already Connected",
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(spacing.sm))

        Text(
            text = "You're already connected with ${state.friendName}",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(modifier = Modifier.height(spacing.lg))

        // Sends DismissError through the lambda passed in by the state switch, not an event of its
        // own.
        Button(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Close")
        }
    }
}
