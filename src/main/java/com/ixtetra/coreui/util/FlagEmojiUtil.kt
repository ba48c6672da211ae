package com.ixtetra.coreui.util

import java.util.Locale

/**
 * Maps ISO 3166-1 alpha-2 country codes to flag emoji.
 *
 * Flag emojis are formed by combining two Regional Indicator Symbol Letters.
 * For example, "US" becomes the regional indicator symbols for 'U' and 'S'.
 */
object FlagEmojiUtil {

    /** Unicode code point of regional indicator 'A' (U+1F1E6). */
    private const val REGIONAL_INDICATOR_A = 0x1F1E6

    /** Base ASCII code for 'A'. */
    private const val LETTER_A_CODE = 'A'.code

    /**
     * Converts a two-letter ISO country code to its flag emoji.
     *
     * @param countryCode Two-letter ISO 3166-1 alpha-2 code (e.g. "US", "GB", "JP")
     * @return Flag emoji string, or null if the country code is invalid
     */
    fun countryCodeToFlagEmoji(countryCode: String?): String? {
        // Null, empty and any length other than two return null.
        if (countryCode == null || countryCode.length != 2) return null
        val uppercaseCode = countryCode.uppercase(Locale.ROOT)
        // Offset from 'A' onto the indicator block: 'U' is 20 past 'A', giving 0x1F1E6 + 20 =
        // 0x1F1FA.
        val codePoints = uppercaseCode.map { char ->
            REGIONAL_INDICATOR_A + (char.code - LETTER_A_CODE)
        }
        return if (countryCode.all { it.isLetter() }) {
            // Each code point lies above U+FFFF, so the flag is two surrogate pairs, four chars
            // long.
            String(codePoints.toIntArray(), 0, codePoints.size)
        } else {
            null
        }
    }
}
