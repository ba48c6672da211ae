/*
 * Groups the Firestore instance and logger that the cleanup worker uses.
 */
package com.ixtetra.core.background

import com.ixtetra.core.util.Logger
import com.google.firebase.firestore.FirebaseFirestore

data class LocationCleanupWorkerDeps(
	val firestore: FirebaseFirestore,
	val logger: Logger,
)
