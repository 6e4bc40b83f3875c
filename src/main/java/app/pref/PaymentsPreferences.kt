package app.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Property delegate for accessing the DataStore that stores payment preferences.
 *
 * The DataStore is named "payments_preferences".
 */
val Context.paymentsPreferences: DataStore<Preferences> by preferencesDataStore(name = "payments_preferences")
