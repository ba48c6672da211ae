/*
 * Draws a cooldown setting as a title with its current value, a description and a slider, all from
 * one CooldownSliderData. No state is kept here: the slider shows data.value and reports whole
 * numbers through onValueChange, so it moves only once the caller passes the new value back in.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.ixtetra.coreui.theme.Dimens
import kotlin.math.roundToInt

@Composable
fun cooldownSlider(data: CooldownSliderData) {
    // The caller's modifier sizes and places the whole block, and the inner row and slider fill
    // that width.
    Column(modifier = data.modifier) {
        // SpaceBetween pins the title left and the value right, both centred vertically.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(data.title, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
            // The Int value is the format argument of the string resource, which supplies the text
            // around the number.
            Text(stringResource(R.string.settings_proximity_cooldown_value, data.value), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium)
        }
        Text(data.description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(Dimens.spacing.sm))
        // Slider works in Float and roundToInt() takes the nearest whole value, so 4.9 reports 5.
        // steps excludes both ends: range 0f..60f with steps = 11 gives 13 stops, 5 apart.
        Slider(value = data.value.toFloat(), onValueChange = { data.onValueChange(it.roundToInt()) }, modifier = Modifier.fillMaxWidth(), valueRange = data.range, steps = data.steps)
    }
}
