/*
 * Signs the user out of authentication, then clears all data held by the user management
 * repository.
 */
package com.ixtetra.core.domain.usecase

import com.ixtetra.core.data.auth.AuthService
import com.ixtetra.core.data.repository.UserManagementRepository
import javax.inject.Inject

class SignOutUseCase @Inject constructor(
    private val authService: AuthService,
    private val userManagementRepository: UserManagementRepository
) {
    suspend operator fun invoke() {
        // Sign-out runs first; if it throws, the data clear below never runs.
        authService.signOutAll()
        userManagementRepository.clearAllData()
    }
}
