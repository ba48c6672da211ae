package com.ixtetra.feature.settings

// Battery impact level
enum class BatteryImpactLevel {
    /**
     * Each value needs its own branch in every when in BatteryImpactCard.kt.
     */
    Low,
    Moderate,
    High,
}
