/*
 * Interface supplying the FirebaseAuth instance; FirebaseAccess implements it after checking
 * initialization.
 */
package com.ixtetra.core.firebase

import com.google.firebase.auth.FirebaseAuth

interface AuthProvider {
    fun auth(): FirebaseAuth
}
