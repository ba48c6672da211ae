package com.ixtetra.app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Ixtetra brand palette:
 *   - Coral      #E5735C — primary accent (brand)
 *   - Dusk blue  #6B8C99 — secondary accent
 *   - Brown-grey #8A7E70 — neutral tertiary
 *   - Off-white  #F7F1E8 — light background
 *   - Charcoal   #3A3A3A — dark neutral
 */

// --- Core palette ---
val IxtetraCoral = Color(0xFFE5735C)
val IxtetraCoralVariant = Color(0xFFC35A47)
/**
 * Same value as IxtetraCoralDark, so change both together to keep them matched.
 */
val IxtetraCoralLight = Color(0xFFFFB5A2)

val IxtetraDuskBlue = Color(0xFF6B8C99)
val IxtetraDuskBlueVariant = Color(0xFF5A7A85)
val IxtetraDuskBlueLight = Color(0xFF9BB5C1)

val IxtetraBrownGrey = Color(0xFF8A7E70)

val IxtetraOffWhite = Color(0xFFF7F1E8)
val IxtetraCharcoal = Color(0xFF3A3A3A)

// Status colors
val IxtetraGreen = Color(0xFF4CAF50)
val IxtetraOrange = Color(0xFFFF9800)
val IxtetraRed = Color(0xFFF44336)

// Dark-mode tuned variants
val IxtetraCoralDark = Color(0xFFFFB5A2)
val IxtetraCoralVariantDark = Color(0xFF8D5344)
/**
 * Same value as IxtetraDuskBlueLight, so the light tint doubles as the dark-mode accent.
 */
val IxtetraDuskBlueDark = Color(0xFF9BB5C1)
val IxtetraDuskBlueVariantDark = Color(0xFF4F6672)
val IxtetraGreenDark = Color(0xFF81C784)
val IxtetraOrangeDark = Color(0xFFFFB74D)

// --- Grey scale ---
// Naming: higher number = darker.
val IxtetraGrey10 = Color(0xFFF7F1E8)
val IxtetraGrey20 = Color(0xFFE8DFD3)
val IxtetraGrey30 = Color(0xFFD4CDC4)
val IxtetraGrey40 = Color(0xFFC4BDB4)
val IxtetraGrey50 = Color(0xFF9E9E9E)
/**
 * Same value as IxtetraBrownGrey; IxtetraGrey10 and IxtetraGrey80 likewise repeat IxtetraOffWhite and
 * IxtetraCharcoal.
 */
val IxtetraGrey60 = Color(0xFF8A7E70)
val IxtetraGrey70 = Color(0xFF616161)
val IxtetraGrey80 = Color(0xFF3A3A3A)
val IxtetraGrey90 = Color(0xFF1F1E1C)

// Legacy aliases — kept so code that still uses the old names keeps compiling.
@Deprecated(message = "Use IxtetraCoral instead", replaceWith = ReplaceWith("IxtetraCoral"))
val IxtetraBlue = IxtetraCoral

/**
 * Each alias reads its target, so editing a core color also changes the deprecated name.
 */
@Deprecated(message = "Use IxtetraCoralVariant instead", replaceWith = ReplaceWith("IxtetraCoralVariant"))
val IxtetraBlueVariant = IxtetraCoralVariant

@Deprecated(message = "Use IxtetraCoralLight instead", replaceWith = ReplaceWith("IxtetraCoralLight"))
val IxtetraLightBlue = IxtetraCoralLight

@Deprecated(message = "Use IxtetraCoralDark instead", replaceWith = ReplaceWith("IxtetraCoralDark"))
val IxtetraBlueDark = IxtetraCoralDark

@Deprecated(message = "Use IxtetraDuskBlueDark instead", replaceWith = ReplaceWith("IxtetraDuskBlueDark"))
val IxtetraBlueVariantDark = IxtetraDuskBlueDark
