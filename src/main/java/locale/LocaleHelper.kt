package locale

import android.content.Context

/**
 * The app's current language: the locale the app applied to its context's configuration.
 */
class LocaleHelper(private val context: Context) {

    /** The BCP-47 tag of the app locale (e.g. "zh-TW"), the key of localized config values. */
    fun getLanguageKey(): String = context.resources.configuration.locales[0].toLanguageTag()
}
