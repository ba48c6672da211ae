/*
 * Renders a settings block that shows the current location update frequency and lets the user pick
 * Low, Medium or High from a three-segment button row. The composable holds no state: it reads the
 * selection from data.currentFrequency and reports taps through data.onFrequencyChange. The caller
 * must store the new value and pass it back for the highlight and header label to change.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.ixtetra.core.data.location.LocationUpdateFrequency
import com.ixtetra.coreui.theme.Dimens

@Composable
fun UpdateFrequencySelector(data: UpdateFrequencySelectorData) {
    Column(modifier = data.modifier) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(text = stringResource(R.string.settings_proximity_update_frequency_title), style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
            // The right-hand header repeats the selected option's caption, using the same string
            // resources as the buttons, so the two always match.
            Text(text = getFrequencyLabel(data.currentFrequency), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium)
        }
        Text(text = stringResource(R.string.settings_proximity_update_frequency_desc), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(modifier = Modifier.height(Dimens.spacing.sm))
        // Each button is highlighted only when currentFrequency equals its value, and a tap
        // reports that value even if it is already selected.
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            // itemShape(index, count) rounds the outer corners by position, so index 0 of 3 gets
            // the start corners; adding a fourth option means re-indexing and setting every count
            // to 4.
            SegmentedButton(selected = data.currentFrequency == LocationUpdateFrequency.Low, onClick = { data.onFrequencyChange(LocationUpdateFrequency.Low) }, shape = SegmentedButtonDefaults.itemShape(0, 3)) { Text(text = stringResource(R.string.settings_proximity_update_frequency_low), maxLines = 1) }
            SegmentedButton(selected = data.currentFrequency == LocationUpdateFrequency.Medium, onClick = { data.onFrequencyChange(LocationUpdateFrequency.Medium) }, shape = SegmentedButtonDefaults.itemShape(1, 3)) { Text(text = stringResource(R.string.settings_proximity_update_frequency_medium), maxLines = 1) }
            SegmentedButton(selected = data.currentFrequency == LocationUpdateFrequency.High, onClick = { data.onFrequencyChange(LocationUpdateFrequency.High) }, shape = SegmentedButtonDefaults.itemShape(2, 3)) { Text(text = stringResource(R.string.settings_proximity_update_frequency_high), maxLines = 1) }
        }
    }
}

/**
 * This is a composable because stringResource needs composition; with no else branch, the when
 * compiles only while these three cases cover every LocationUpdateFrequency value.
 */
@Composable
private fun getFrequencyLabel(frequency: LocationUpdateFrequency) = when (frequency) { LocationUpdateFrequency.Low -> stringResource(R.string.settings_proximity_update_frequency_low); LocationUpdateFrequency.Medium -> stringResource(R.string.settings_proximity_update_frequency_medium); LocationUpdateFrequency.High -> stringResource(R.string.settings_proximity_update_frequency_high) }
