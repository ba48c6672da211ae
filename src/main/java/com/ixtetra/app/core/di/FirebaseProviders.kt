/*
 * Builds the Firebase service objects and the Google sign-in client that the rest of the app
 * injects. Auth, Analytics, Firestore and Functions are all derived from what FirebaseManager
 * returns, so they can only be created once FirebaseManager can supply its app or auth. The
 * sign-in client is built from the application context alone. Each object is created once per app.
 */
package com.ixtetra.app.core.di

import android.content.Context

import com.ixtetra.app.R
import com.ixtetra.core.firebase.FirebaseManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.functions.FirebaseFunctions

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FirebaseProviders {

    @Singleton
    @Provides
    fun provideFirebaseAuth(firebaseManager: FirebaseManager): FirebaseAuth {
        // The instance comes from FirebaseManager rather than FirebaseAuth.getInstance(), so auth
        // shares its source with the other services here.
        return firebaseManager.requireAuth()
    }

    @Singleton
    @Provides
    fun provideFirebaseAnalytics(firebaseManager: FirebaseManager): FirebaseAnalytics {
        val app = firebaseManager.requireFirebaseApp()
        // Analytics takes a Context, so it is obtained through the managed app's application
        // context.
        return FirebaseAnalytics.getInstance(app.applicationContext)
    }

    @Singleton
    @Provides
    fun provideFirebaseFirestore(firebaseManager: FirebaseManager): FirebaseFirestore {
        val app = firebaseManager.requireFirebaseApp()
        // Requesting the instance for the managed app instead of the default app keeps Firestore
        // tied to FirebaseManager's app.
        val firestore = FirebaseFirestore.getInstance(app)
        
        // Offline persistence with an unlimited local cache
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .setCacheSizeBytes(FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED)
            .build()

        // Settings are applied before this instance reaches any caller, because Firestore accepts
        // settings only before it is first used.
        firestore.firestoreSettings = settings
        return firestore
    }

    @Singleton
    @Provides
    fun provideFirebaseFunctions(firebaseManager: FirebaseManager): FirebaseFunctions {
        val app = firebaseManager.requireFirebaseApp()
        // Functions is bound to the same managed app as Firestore and Analytics.
        return FirebaseFunctions.getInstance(app)
    }

    @Singleton
    @Provides
    fun provideGoogleSignInClient(
        @ApplicationContext context: Context
    ): GoogleSignInClient {
        // The ID token is requested for the web client ID stored in the app's string resources, so
        // a sign-in yields a token for that client, and the email address is requested as well.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(context, gso)
    }
}
