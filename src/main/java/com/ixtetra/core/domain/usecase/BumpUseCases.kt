/*
 * Records bump entries and reads back a user's bumps, with each call passing straight through to
 * the injected BumpRepository without extra checks.
 */
package com.ixtetra.core.domain.usecase

import com.ixtetra.core.data.repository.BumpRepository
import com.ixtetra.core.model.Bump
import javax.inject.Inject

/**
 * Bump logging and history.
 */
class BumpUseCases @Inject constructor(
    private val repo: BumpRepository
) {
    suspend fun recordBump(bump: Bump) {
        repo.insert(bump)
    }
    suspend fun getBumpsForUser(userId: String) = repo.getAllForUser(userId)
}
