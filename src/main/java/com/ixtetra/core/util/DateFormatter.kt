package com.ixtetra.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Centralized date formatting utilities.
 * Uses the default locale for consistent formatting based on user's device settings.
 */
object DateFormatter {
    
    /**
     * Formats a timestamp as "MMM yyyy" (e.g., "Jan 2024")
     * Used for displaying member since dates and similar month-year formats.
     */
    fun formatMemberSince(timestamp: Long): String {
        // A new SimpleDateFormat per call, as the class is not thread-safe and this object is
        // shared. Locale and time zone are read on each call; "MMM" is localized, so "Jan 2024"
        // holds for English only.
        val dateFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }
    
    /**
     * Formats a timestamp as "MMM d, h:mm a" (e.g., "Jan 15, 2:30 PM")
     * Used for displaying notification times with date context.
     */
    fun formatNotificationTime(timestamp: Long): String {
        // "h:mm a" is 12-hour with an AM/PM marker, unlike the 24-hour "HH" patterns.
        val dateFormat = SimpleDateFormat("MMM d, h:mm a", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }
    
    /**
     * Formats a timestamp as "MMM dd, yyyy 'at' HH:mm" (e.g., "Jan 15, 2024 at 14:30")
     * Used for detailed timestamp displays.
     */
    fun formatBumpTime(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("MMM dd, yyyy 'at' HH:mm", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }
    
    /**
     * Formats a timestamp as "MMM dd, yyyy 'at' HH:mm" (e.g., "Jan 15, 2024 at 14:30")
     * Used for request timestamps and detailed time displays.
     */
    fun formatRequestTime(timestamp: Long): String {
        // Same pattern as formatBumpTime, so equal timestamps give identical text.
        val dateFormat = SimpleDateFormat("MMM dd, yyyy 'at' HH:mm", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }
    
    /**
     * Formats a timestamp as "MMM dd, HH:mm" (e.g., "Jan 15, 14:30")
     * Used for last updated displays without the year.
     */
    fun formatLastUpdated(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }
    
    /**
     * Creates a custom SimpleDateFormat with the provided pattern and default locale.
     * Use this method when none of the predefined formats match your needs.
     *
     * @param pattern The date format pattern (e.g., "yyyy-MM-dd", "HH:mm:ss")
     * @return SimpleDateFormat configured with the pattern and default locale
     */
    fun createFormatter(pattern: String): SimpleDateFormat {
        // Returns a fresh instance each call; keep each one on a single thread.
        return SimpleDateFormat(pattern, Locale.getDefault())
    }
}
