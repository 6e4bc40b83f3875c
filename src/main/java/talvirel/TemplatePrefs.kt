package talvirel

import android.content.Context
import android.content.SharedPreferences

/**
 * Preference access point for template settings.
 */
class TemplatePrefs(context: Context) {
    companion object {
        /**
         * All template settings live in this one private preferences file.
         */
        private const val TEMPLATE_PREFS_GROUP_KEY = "com.template.preference"

        private var INSTANCE: TemplatePrefs? = null
    }

    /**
     * The file is opened only on first access.
     */
    private val prefsLazy = lazy { context.getSharedPreferences(TEMPLATE_PREFS_GROUP_KEY, Context.MODE_PRIVATE) }

    /** The template preferences, opened on first read of its value. */
    val sharedPreferences: Lazy<SharedPreferences>
        get() = prefsLazy
}
