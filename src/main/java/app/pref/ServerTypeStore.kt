package app.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import model.ServerType

/**
 * Class to read the server type selected for the application.
 */
class ServerTypeStore(private val dataStore: DataStore<Preferences>) {
    val preferences: Flow<Preferences> = dataStore.data

    fun parseServerType(preferences: Preferences): ServerType = preferences.get(ServerTypeKeys.serverTypeKey)?.let {
        ServerType.entries.firstOrNull { type ->
            type.name.equals(it, ignoreCase = true)
        }
    } ?: throw Exception("unknown server type")

    /**
     * Retrieves the stored server type for the app.
     *
     * @return The ServerType enum value; throws if it is missing or unknown.
     */
    suspend fun getServerType(): ServerType = parseServerType(dataStore.data.first())

    /**
     * Stores the server type by its enum name, the form parseServerType reads back.
     */
    suspend fun setServerType(serverType: ServerType) {
        dataStore.edit { it[ServerTypeKeys.serverTypeKey] = serverType.name }
    }
}
