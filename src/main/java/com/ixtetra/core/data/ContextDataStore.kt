package com.ixtetra.core.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app-wide preferences DataStore (one instance per process, as DataStore requires); CoreModule
 * hands it to IxtetraDataStore, DataStoreKeyValueStore and VersionPreferences.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ixtetra_preferences")
