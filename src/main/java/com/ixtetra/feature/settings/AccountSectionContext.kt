package com.ixtetra.feature.settings

/**
 * Internal context structure grouping the strings, state, callbacks and location visuals of the account section
 */
internal data class AccountSectionContext(
    val strings: AccountSectionStrings,
    val state: AccountSectionState,
    val callbacks: AccountSectionCallbacks,
    val locationStatusVisuals: LocationStatusVisuals
)
