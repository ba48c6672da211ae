/*
 * Renders a settings card that reports a battery impact level. BatteryImpactCard stacks four
 * texts: a title, the level's label, the level's description and a fixed factors line. The three
 * private helpers turn the level into that label, description and accent colour. Each helper reads
 * resources or the theme, so each can run only during composition.
 */
package com.ixtetra.feature.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ixtetra.coreui.theme.Dimens

/**
 * Battery Impact Card showing the battery impact level, its description
 * and the factors that affect it.
 */
@Composable
fun BatteryImpactCard(data: BatteryImpactCardData) {
    // The spacing set is read once, so the inner padding (md) and the gaps between texts (sm) come
    // from the same scale.
    Dimens.spacing.let { spacing ->
        Card(
            modifier = data.modifier.fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            Column(
                modifier = Modifier.padding(spacing.md),
                verticalArrangement = Arrangement.spacedBy(spacing.sm),
            ) {
                Text(
                    text = stringResource(R.string.settings_battery_impact_title),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Medium,
                )

                // Label and colour use the same level, so they always match; for example, High
                // gives the high label in the theme's error colour.
                Text(
                    text = getImpactLevelLabel(data.impactLevel),
                    style = MaterialTheme.typography.bodyLarge,
                    color = getImpactLevelColor(data.impactLevel),
                    fontWeight = FontWeight.Medium,
                )

                Text(
                    text = getImpactDescription(data.impactLevel),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )

                // This line is the same string whatever the level, and nothing from data feeds it.
                Text(
                    text = stringResource(R.string.settings_battery_impact_factors),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
private fun getImpactLevelLabel(level: BatteryImpactLevel): String {
    // This when lists each enum value and has no else, so adding a level stops the build until
    // every helper handles it.
    return when (level) {
        BatteryImpactLevel.Low -> stringResource(R.string.settings_battery_impact_low)
        BatteryImpactLevel.Moderate -> stringResource(R.string.settings_battery_impact_moderate)
        BatteryImpactLevel.High -> stringResource(R.string.settings_battery_impact_high)
    }
}

@Composable
private fun getImpactDescription(level: BatteryImpactLevel): String {
    return when (level) {
        BatteryImpactLevel.Low -> stringResource(R.string.settings_battery_impact_desc_low)
        BatteryImpactLevel.Moderate -> stringResource(R.string.settings_battery_impact_desc_moderate)
        BatteryImpactLevel.High -> stringResource(R.string.settings_battery_impact_desc_high)
    }
}

@Composable
private fun getImpactLevelColor(level: BatteryImpactLevel): Color {
    return when (level) {
        // Colours come from the current colour scheme, so they follow any theme change instead of
        // being fixed values.
        BatteryImpactLevel.Low -> MaterialTheme.colorScheme.primary
        BatteryImpactLevel.Moderate -> MaterialTheme.colorScheme.tertiary
        BatteryImpactLevel.High -> MaterialTheme.colorScheme.error
    }
}
