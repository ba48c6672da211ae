/*
 * Builds the app's Material 3 Typography from the default Typography. Each text style keeps its
 * Material size, weight, line height and letter spacing, and only its font family changes to
 * Nunito Sans.
 */
package com.ixtetra.coreui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.ixtetra.coreui.R

/**
 * Material 3 typography set in Nunito Sans.
 */
object AppTypography {
    /**
     * Each bundled font file is tied to a weight, so a style's fontWeight selects which of the
     * three files is drawn.
     */
    private val NunitoSans = FontFamily(
        Font(R.font.nunito_sans_regular, FontWeight.Normal),
        Font(R.font.nunito_sans_medium, FontWeight.Medium),
        Font(R.font.nunito_sans_bold, FontWeight.Bold),
    )

    private val base = Typography()

    /**
     * copy keeps every other attribute of the default style, so each of the fifteen styles below
     * differs from Material only in family.
     */
    private fun TextStyle.nunito() = copy(fontFamily = NunitoSans)

    val materialTypography: Typography = Typography(
        displayLarge = base.displayLarge.nunito(),
        displayMedium = base.displayMedium.nunito(),
        displaySmall = base.displaySmall.nunito(),
        headlineLarge = base.headlineLarge.nunito(),
        headlineMedium = base.headlineMedium.nunito(),
        headlineSmall = base.headlineSmall.nunito(),
        titleLarge = base.titleLarge.nunito(),
        titleMedium = base.titleMedium.nunito(),
        titleSmall = base.titleSmall.nunito(),
        bodyLarge = base.bodyLarge.nunito(),
        bodyMedium = base.bodyMedium.nunito(),
        bodySmall = base.bodySmall.nunito(),
        labelLarge = base.labelLarge.nunito(),
        labelMedium = base.labelMedium.nunito(),
        labelSmall = base.labelSmall.nunito(),
    )
}
