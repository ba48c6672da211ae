package com.ixtetra.coreui.components

/**
 * Defines the visual style for Ixtetra cards.
 */
enum class IxtetraCardStyle {
    /**
     * Standard card with surface background.
     */
    Surface,

    /**
     * Card with surface variant background.
     */
    SurfaceVariant,

    /**
     * Primary color card.
     */
    Primary,

    /**
     * Error style card.
     */
    Error
}
