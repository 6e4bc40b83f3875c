package app.settings

import talvirel.SharedPreferencesWrapper
import android.content.Context
import app.sharedprefs.PreferenceDelegate

/**
 * Wraps three persisted alien-mode values; the debug menu sets them, and the locale is built from
 * them while the mode is on.
 */
class AlienSettings(context: Context) {

    private val prefs by lazy { SharedPreferencesWrapper(context) }

    private var alienModeEnabled by PreferenceDelegate(prefs, ALIEN_TOGGLE, false)

    var alienLanguage by PreferenceDelegate(prefs, ALIEN_LANG, "kok")

    /**
     * Defaults to "IN" until something writes this key; nothing in this class does.
     */
    var alienRegion by PreferenceDelegate(prefs, ALIEN_REGION, "IN")

    /** Whether alien mode is on. */
    val alienModeEnable: Boolean
        get() = alienModeEnabled

    /**
     * Use to store alienmode enable
     */
    fun setAlienModeEnable(isEnable: Boolean) {
        alienModeEnabled = isEnable
    }

    companion object {
        private const val ALIEN_TOGGLE = "com.torlanix.app.alien.toggle"
        private const val ALIEN_LANG = "com.torlanix.app.alien.lang"
        private const val ALIEN_REGION = "com.torlanix.app.alien.region"
    }
}
