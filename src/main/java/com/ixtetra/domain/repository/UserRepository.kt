/*
 * Merges the three user interfaces into a single type without adding members.
 */
package com.ixtetra.domain.repository

interface UserRepository :
    UserQueryRepository,
    UserMutationRepository,
    UserManagementRepository
