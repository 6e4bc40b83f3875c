package app.wallet.localization

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.pref.LocaleKeys
import app.pref.paymentsPreferences
import kotlinx.coroutines.runBlocking
import model.AppLocale

/**
 * Stores the language the wallet pages use, under the key LocaleStore reads back.
 */
class LocaleUpdater(private val context: Context) {

    /**
     * Blocks until the code is written, so the wallet screen started right after reads it.
     */
    fun apply(locale: AppLocale) {
        runBlocking {
            context.paymentsPreferences.edit { it[LocaleKeys.localeKey] = locale.code }
        }
    }
}
