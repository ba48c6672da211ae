/*
 * Builds the Compose pieces of the proximity settings screen: a card per friend, a privacy card, a
 * loading placeholder and a shared distance slider. The friend card always shows a header and adds
 * a custom-distance section only when the friend uses a custom threshold; that section reuses
 * thresholdSlider and passes whole-metre values back through onUpdateThreshold. None of the
 * components keeps its own state. Values and callbacks come from the caller's data objects, so a
 * toggle or drag changes the screen only after the caller recomposes with new values.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixtetra.core.model.Friend
import com.ixtetra.coreui.theme.Dimens
import kotlin.math.roundToInt

// Material 3 components for proximity settings screen.

/**
 * Data class for friend custom threshold settings.
 */
private data class FriendProximityCustomThresholdData(
    val friend: Friend,
    val currentThreshold: Int,
    val defaultThreshold: Int,
    val onUpdateThreshold: (Int) -> Unit,
    val isCustom: Boolean,
)

/**
 * Renders one friend's proximity card from a single data object. The header is always drawn, and
 * the slider and reset section is added only when isCustom is true. The toggle button does not
 * flip isCustom here; the caller owns that flag and must pass the new value back.
 */
@Composable
fun friendProximitySettings(
    data: FriendProximitySettingsData,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier.padding(spacing.md),
            verticalArrangement = Arrangement.spacedBy(spacing.sm),
            horizontalAlignment = Alignment.Start,
        ) {
            friendProximityHeader(
                friend = data.friend,
                currentThreshold = data.currentThreshold,
                isCustom = data.isCustom,
                onToggleCustomThreshold = data.onToggleCustomThreshold,
            )

            // Because the nested section emits its children straight into this Column, the
            // spacedBy(spacing.sm) gap applies between each of them as well.
            if (data.isCustom) {
                // A fresh FriendProximityCustomThresholdData is built on every recomposition.
                // Data-class equality compares its fields, so remember(data) in the section keeps
                // its cached reset lambda while the values and the callback reference stay the
                // same.
                friendProximityCustomThreshold(
                    data =
                        FriendProximityCustomThresholdData(
                            friend = data.friend,
                            currentThreshold = data.currentThreshold,
                            defaultThreshold = data.defaultThreshold,
                            onUpdateThreshold = data.onUpdateThreshold,
                            isCustom = data.isCustom,
                        ),
                )
            }
        }
    }
}

/**
 * Draws the friend's icon and name, a subtitle stating the current threshold, and a trailing
 * button that calls onToggleCustomThreshold.
 */
@Composable
private fun friendProximityHeader(
    friend: Friend,
    currentThreshold: Int,
    isCustom: Boolean,
    onToggleCustomThreshold: () -> Unit,
) {
    val spacing = Dimens.spacing
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Person,
            contentDescription = friend.displayName,
            modifier = Modifier.size(40.dp),
        )
        Spacer(modifier = Modifier.width(spacing.sm))
        // weight(1f) makes the text column take all leftover width, which keeps the toggle button
        // pinned to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = friend.displayName,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Medium,
            )
            // Both subtitle strings are formatted with currentThreshold, so the number appears in
            // either mode. Only the wording and the colour show whether the value is custom
            // (primary colour) or default (onSurfaceVariant).
            Text(
                text =
                    if (isCustom) {
                        stringResource(R.string.settings_proximity_threshold_custom, currentThreshold)
                    } else {
                        stringResource(R.string.settings_proximity_threshold_default, currentThreshold)
                    },
                style = MaterialTheme.typography.bodySmall,
                color =
                    if (isCustom) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
            )
        }
        IconButton(onClick = onToggleCustomThreshold) {
            Text("ðŸŽ›ï¸")
        }
    }
}

/**
 * Adds the custom-distance slider and a reset-to-default button under the header, inside the
 * caller's Column.
 */
@Composable
@Suppress("LongMethod")
private fun friendProximityCustomThreshold(data: FriendProximityCustomThresholdData) {
    val spacing = Dimens.spacing
    // These items sit in the parent's spacedBy(spacing.sm) Column. The gap from the header to the
    // divider is therefore sm + md + sm, and the same gap follows from the divider to the slider.
    Spacer(modifier = Modifier.height(spacing.md))
    HorizontalDivider()
    Spacer(modifier = Modifier.height(spacing.md))

    // With range 25 to 500 and 18 steps, the slider has 20 positions: 25, 50, and so on up to 500.
    // That is 475 divided across 19 intervals, or 25 metres each.
    thresholdSlider(
        data =
            ThresholdSliderData(
                title = stringResource(R.string.settings_proximity_custom_distance_title),
                description =
                    stringResource(
                        R.string.settings_proximity_custom_distance_desc,
                        data.friend.displayName,
                    ),
                value = data.currentThreshold,
                onValueChange = data.onUpdateThreshold,
                range = 25f..500f,
                steps = 18, // Intervals of 25m
            ),
        modifier = Modifier,
    )

    // The reset button is added only when data.isCustom is true.
    @Suppress("KotlinConstantConditions")
    if (data.isCustom) {
        Spacer(modifier = Modifier.height(spacing.sm))
        val onUpdateThreshold = data.onUpdateThreshold
        val defaultThreshold = data.defaultThreshold
        // The lambda captures local copies of the callback and the default, and it is rebuilt only
        // when data compares unequal. Tapping reset sends defaultThreshold through the same
        // onUpdateThreshold path that slider drags use.
        val resetToDefault =
            remember(data) {
                { onUpdateThreshold(defaultThreshold) }
            }
        TextButton(
            onClick = resetToDefault,
        ) {
            Text(stringResource(R.string.settings_proximity_reset_default))
        }
    }
}

/**
 * Privacy section with a button to clear stored location data.
 *
 * @param onClearLocationData Callback when clear data button is clicked
 * @param isSaving Whether a clear operation is in progress
 * @param modifier Layout modifier
 */
@Composable
fun privacySection(
    onClearLocationData: () -> Unit,
    isSaving: Boolean,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    Card(
        modifier = modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(
            modifier = Modifier.padding(spacing.md),
            verticalArrangement = Arrangement.spacedBy(spacing.sm),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.settings_privacy_title),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Medium,
            )

            Text(
                text = stringResource(R.string.settings_privacy_body),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // The button is disabled while isSaving is true, so no second clear request can start
            // until the caller resets the flag.
            OutlinedButton(
                onClick = onClearLocationData,
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSaving,
            ) {
                // While saving, a small 16dp spinner and a gap are put in front of the label. The
                // label stays visible.
                if (isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(spacing.sm))
                }
                Text(
                    text = stringResource(R.string.settings_privacy_clear_data),
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        }
    }
}

/**
 * Loading state composable for proximity settings.
 *
 * @param modifier Layout modifier
 */
@Composable
fun proximitySettingsLoadingState(modifier: Modifier = Modifier) {
    val spacing = Dimens.spacing
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator()
        Spacer(modifier = Modifier.height(spacing.md))
        Text(
            text = stringResource(R.string.settings_proximity_loading),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Material 3 threshold slider with a title, value label and description.
 *
 * @param data Configuration data for the slider
 * @param modifier Layout modifier
 */
@Composable
fun thresholdSlider(
    data: ThresholdSliderData,
    modifier: Modifier = Modifier,
) {
    val spacing = Dimens.spacing
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = data.title,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Medium,
            )
            // The label is formatted from data.value, the Int the caller passed in. It updates
            // only when the caller supplies a new value.
            Text(
                text = stringResource(R.string.settings_proximity_distance_value, data.value),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
            )
        }

        Text(
            text = data.description,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Spacer(modifier = Modifier.height(spacing.sm))

        val onValueChange = data.onValueChange
        // Keyed on data like the reset lambda, so a changed callback is picked up. roundToInt()
        // rounds the slider's Float to the nearest whole metre.
        val sliderOnValueChange =
            remember(data) {
                { value: Float ->
                    onValueChange(value.roundToInt())
                }
            }

        // The slider is controlled: its thumb shows data.value converted to Float. During a drag
        // it moves only if the caller stores each reported value and recomposes with it.
        Slider(
            value = data.value.toFloat(),
            onValueChange = sliderOnValueChange,
            valueRange = data.range,
            steps = data.steps,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
