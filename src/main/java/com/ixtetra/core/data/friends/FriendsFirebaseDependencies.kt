package com.ixtetra.core.data.friends

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject

/**
 * Grouped Firebase dependencies used across friends-related components.
 */
data class FriendsFirebaseDependencies @Inject constructor(
    val firestore: FirebaseFirestore,
    val functions: FirebaseFunctions
)
