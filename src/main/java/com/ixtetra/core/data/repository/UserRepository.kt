/*
 * Joins the query, mutation and management interfaces into one deprecated type that names those
 * three as replacements.
 */
package com.ixtetra.core.data.repository

@Deprecated(
    "Use specific repositories instead",
    ReplaceWith("UserQueryRepository, UserMutationRepository, UserManagementRepository")
)
interface UserRepository : UserQueryRepository, UserMutationRepository, UserManagementRepository
