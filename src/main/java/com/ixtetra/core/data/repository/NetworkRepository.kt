/*
 * Declares a single suspend lookup that resolves a user id to a User.
 */
package com.ixtetra.core.data.repository

import com.ixtetra.core.model.User

interface NetworkRepository {
    suspend fun getUser(userId: String): User
}
