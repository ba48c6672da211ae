package com.ixtetra.core.network

import com.ixtetra.core.model.UserSummary

/**
 * Result of invite validation.
 */
data class InviteValidationResult(
    val isValid: Boolean,
    val inviterProfile: UserSummary? = null,
    val errorMessage: String? = null
)
