package app.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Class to retrieve the stored publishable key.
 */
class PublishableKeyStore(private val dataStore: DataStore<Preferences>) {
    val preferences: Flow<Preferences> = dataStore.data
    /**
     * Retrieves the stored publishable key.
     *
     * @return The publishable key as a String; throws if it has not been set.
     */
    suspend fun get(): String = dataStore.data.first()[PublishableKeys.key] ?: throw Exception("no publishable key")

    suspend fun getPublishableKey(): String = get()

    suspend fun setPublishableKey(publishableKey: String) {
        dataStore.edit { it[PublishableKeys.key] = publishableKey }
    }
}
