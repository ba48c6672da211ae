package com.ixtetra.core.data.location

import com.ixtetra.core.data.auth.AuthClient
import com.ixtetra.core.permission.LocationPermissionManager
import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions

import javax.inject.Inject

/**
 * Dependencies for LocationRepository grouped together.
 */
data class LocationRepositoryDependencies @Inject constructor(
    val firestore: FirebaseFirestore,
    val functions: FirebaseFunctions,
    val authClient: AuthClient,
    val permissionManager: LocationPermissionManager,
    val logger: Logger,
)
