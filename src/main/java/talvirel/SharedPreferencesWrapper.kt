/*
 * Implements SharedPreferences purely by forwarding each call, unchanged, to one underlying file
 * opened at construction.
 */
package talvirel

import android.content.Context
import android.content.SharedPreferences

/**
 * Exposes the legacy "com.torlanix.shared.preference" file as a SharedPreferences so it can serve as
 * a migration source.
 */
class SharedPreferencesWrapper(context: Context) : SharedPreferences {

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(
        "com.torlanix.shared.preference",
        Context.MODE_PRIVATE,
    )

    override fun contains(key: String?): Boolean {
        return prefs.contains(key)
    }

    /**
     * Returns the underlying editor, so edits made through the wrapper are written to the legacy
     * file itself.
     */
    override fun edit(): SharedPreferences.Editor {
        return prefs.edit()
    }

    /**
     * The returned map comes straight from the underlying file's getAll.
     */
    override fun getAll(): MutableMap<String, *> {
        return prefs.all
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return prefs.getFloat(key, defValue)
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    override fun getString(key: String?, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? {
        return prefs.getStringSet(key, defValues)
    }

    /**
     * Listeners are registered on the underlying object, so callbacks receive that object, not
     * this wrapper, as their preferences argument.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
