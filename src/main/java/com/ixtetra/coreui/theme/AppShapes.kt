/*
 * Holds one shape whose corner radius is the default lg radius token, 16dp.
 */
package com.ixtetra.coreui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import com.ixtetra.coreui.theme.generated.GeneratedRadiusTokens

object AppShapes {
    val large = RoundedCornerShape(GeneratedRadiusTokens().lg)
}
