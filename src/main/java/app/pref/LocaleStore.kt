package app.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import model.AppLocale

/**
 * Class to read the locale selected by the user.
 */
class LocaleStore(private val dataStore: DataStore<Preferences>) {
    val preferences: Flow<Preferences> = dataStore.data
    /**
     * Retrieves the stored locale for the app.
     *
     * @return The stored locale, or [AppLocale.EN_US] if none is stored or it is not recognized.
     */
    suspend fun getLocale(): AppLocale {
        val value = dataStore.data.first()[LocaleKeys.localeKey]
        return AppLocale.fromCode(value) ?: AppLocale.EN_US
    }
}
