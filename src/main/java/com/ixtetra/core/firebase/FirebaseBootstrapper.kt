/*
 * Abstracts FirebaseApp creation; FirebaseManager treats a null result as initialization failure.
 */
package com.ixtetra.core.firebase

import android.content.Context

import com.google.firebase.FirebaseApp

/**
 * Interface for Firebase initialization
 */
interface FirebaseBootstrapper {
    suspend fun init(context: Context): FirebaseApp?
}
