/*
 * Interface supplying FirebaseCrashlytics; FirebaseAccess implements it after checking
 * initialization.
 */
package com.ixtetra.core.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

interface CrashProvider {
    fun crash(): FirebaseCrashlytics
}
