/*
 * Backs a Kotlin property with one SharedPreferences key, picking the typed getter or putter from
 * the runtime class of a value. Reads test the default value because T is erased, while writes
 * test the value being set and then finish with commit or apply according to CommitStrategy. Long,
 * String, Int, Boolean, Float and string sets are handled, and any other type throws
 * IllegalArgumentException.
 */
package app.sharedprefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T> internal constructor(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: () -> T,
    private val strategy: CommitStrategy
) : ReadWriteProperty<Any?, T> {

    /**
     * Three-argument form always writes synchronously with commit.
     */
    constructor(
        prefs: SharedPreferences,
        key: String,
        defaultValue: T
    ) : this(prefs, key, { defaultValue }, CommitStrategy.SYNC)

    constructor(
        prefs: SharedPreferences,
        key: String,
        defaultValue: T,
        strategy: CommitStrategy
    ) : this(prefs, key, { defaultValue }, strategy)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Evaluated on every read, since the type test below needs an actual instance of T.
        val defaultValue = default.invoke()

        // If the key already holds a different type, the Android typed getter throws
        // ClassCastException instead of returning the default.
        val _value = when (defaultValue) {
            is Long -> prefs.getLong(key, defaultValue)
            is String -> prefs.getString(key, defaultValue) ?: ""
            is Int -> prefs.getInt(key, defaultValue)
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            is Set<*> -> {
                // An empty HashSet is used when the default is not a Set<String> or when nothing
                // is found.
                prefs.getStringSet(
                    key,
                    (defaultValue as? Set<String>) ?: hashSetOf<String>()
                ) ?: hashSetOf<String>()
            }

            else -> {
                throw IllegalArgumentException("This type cannot be saved into Preferences")
            }
        }

        return _value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = this.prefs.edit()

        when (value) {
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> {
                // An empty set is stored as is; otherwise only the first element
                // is checked for being a String.
                val firstElement = value.firstOrNull()
                if (value.isEmpty() || firstElement is String) {
                    editor.putStringSet(key, value as Set<String>)
                } else {
                    throw IllegalArgumentException("This type cannot be saved into Preferences")
                }
            }

            else -> {
                throw IllegalArgumentException("This type cannot be saved into Preferences")
            }
        }

        // SYNC blocks until the write reaches disk, and its result is discarded; ASYNC updates
        // memory at once and writes later.
        when (this.strategy) {
            CommitStrategy.SYNC -> editor.commit()
            CommitStrategy.ASYNC -> editor.apply()
        }
    }
}
