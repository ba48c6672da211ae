/*
 * Holds the quiet-hours enabled flag and its start and end time strings, each paired with a
 * callback that changes it.
 */
package com.ixtetra.coreui.components

data class QuietHoursData(
    val isEnabled: Boolean,
    val startTime: String,
    val endTime: String,
    val onToggle: (Boolean) -> Unit,
    val onStartTimeChange: (String) -> Unit,
    val onEndTimeChange: (String) -> Unit,
)
