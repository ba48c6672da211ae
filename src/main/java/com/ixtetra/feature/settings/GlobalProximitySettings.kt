/*
 * Draws a card of global proximity settings: a title, then a default distance slider, a
 * notification cooldown slider, an update frequency selector and quiet hours controls, with a
 * divider between each. Every control reads its current value from data.settings and reports
 * changes only through the callbacks in data. Nothing is stored here, so a control shows a new
 * value only after the caller updates data.settings and this recomposes.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixtetra.coreui.components.QuietHoursData
import com.ixtetra.coreui.components.quietHoursSettings
import com.ixtetra.coreui.theme.Dimens

@Composable
fun globalProximitySettings(data: GlobalProximitySettingsData) {
    // spacing.md is both the card's inner padding and the gap between sections, so changing it
    // moves both.
    val spacing = Dimens.spacing

    // The caller's modifier is applied to the card only, and the inner Column starts from a fresh
    // Modifier.
    Card(
        modifier = data.modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(spacing.md),
            verticalArrangement = Arrangement.spacedBy(spacing.md)
        ) {
            GlobalProximitySettingsTitle()
            renderDefaultThresholdSlider(data)

            HorizontalDivider()

            renderNotificationCooldownSlider(data)

            HorizontalDivider()

            renderUpdateFrequencySelector(data)

            HorizontalDivider()

            renderQuietHoursSettings(data)
        }
    }
}

@Composable
private fun GlobalProximitySettingsTitle() {
    Text(
        text = stringResource(R.string.settings_proximity_global_title),
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Medium
    )
}

@Composable
private fun renderDefaultThresholdSlider(data: GlobalProximitySettingsData) {
    // If steps is read as a Material Slider's count of inner stops, 18 gives 20 positions 25 m
    // apart: 25, 50, … 500.
    thresholdSlider(
        ThresholdSliderData(
            title = stringResource(R.string.settings_proximity_default_distance_title),
            description = stringResource(R.string.settings_proximity_default_distance_desc),
            value = data.settings.defaultThresholdMeters,
            onValueChange = data.onUpdateDefaultThreshold,
            range = 25f..500f,
            steps = 18
        ),
        Modifier
    )
}

@Composable
private fun renderNotificationCooldownSlider(data: GlobalProximitySettingsData) {
    // Read the same way, 28 steps over 1..30 gives 30 positions, one per whole minute.
    cooldownSlider(
        CooldownSliderData(
            title = stringResource(R.string.settings_proximity_cooldown_title),
            description = stringResource(R.string.settings_proximity_cooldown_desc),
            value = data.settings.notificationCooldownMinutes,
            onValueChange = data.onUpdateNotificationCooldown,
            range = 1f..30f,
            steps = 28
        )
    )
}

@Composable
private fun renderUpdateFrequencySelector(data: GlobalProximitySettingsData) {
    UpdateFrequencySelector(
        UpdateFrequencySelectorData(
            currentFrequency = data.settings.updateFrequency,
            onFrequencyChange = data.onUpdateFrequency
        )
    )
}

@Composable
private fun renderQuietHoursSettings(data: GlobalProximitySettingsData) {
    // Quiet hours are always reported as a start and end pair. The bound that did not change is
    // the value held in data.settings when this composed.
    quietHoursSettings(
        QuietHoursData(
            isEnabled = data.settings.quietHoursEnabled,
            startTime = data.settings.quietHoursStart,
            endTime = data.settings.quietHoursEnd,
            onToggle = data.onToggleQuietHours,
            onStartTimeChange = { start -> data.onUpdateQuietHours(start, data.settings.quietHoursEnd) },
            onEndTimeChange = { end -> data.onUpdateQuietHours(data.settings.quietHoursStart, end) }
        )
    )
}
