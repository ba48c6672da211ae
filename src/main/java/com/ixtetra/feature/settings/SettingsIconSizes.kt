/*
 * Fixed dp sizes for settings item icons and chevron icons.
 */
package com.ixtetra.feature.settings

import androidx.compose.ui.unit.dp

internal object SettingsIconSizes {
    val ItemIcon = 24.dp

    val ChevronIcon = 20.dp
}
