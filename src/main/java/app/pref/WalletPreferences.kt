package app.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Property delegate for accessing the DataStore that stores wallet preferences.
 *
 * The DataStore is named "wallet_preferences".
 */
val Context.walletPreferences: DataStore<Preferences> by preferencesDataStore(name = "wallet_preferences")
